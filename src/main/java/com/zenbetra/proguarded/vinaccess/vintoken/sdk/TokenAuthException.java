/*
 * Authentication failure rooted directly in VinTokenException. Its constructors forward a return
 * code and optional extended code, message and cause, and it has no constructor that wraps a
 * VinTokenException alone.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

public class TokenAuthException extends VinTokenException {


	/** Serial UID. */
	public static final long serialVersionUID = -5886263172060217630L;

	public TokenAuthException(int returnCode) {
		super(returnCode);
	}

	public TokenAuthException(int returnCode, int extendedCode, String message) {
		super(returnCode, extendedCode, message);
	}
	
	public TokenAuthException(int returnCode, int extendedCode, String message, Throwable cause) {
		super(returnCode, extendedCode, message, cause);
	}

	public TokenAuthException(int returnCode, String message) {
		super(returnCode, message);
	}

	public TokenAuthException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public TokenAuthException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}

}
