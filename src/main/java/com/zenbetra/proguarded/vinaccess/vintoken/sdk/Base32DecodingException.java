package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Exception thrown when a Base32 input contains invalid characters.
 */
public class Base32DecodingException extends Exception {
	public static final long serialVersionUID = -8244098148813191683L;
	public Base32DecodingException(String message) {super(message);}
}
