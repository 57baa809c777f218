package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * A token that is stored as text under its label.
 */
public interface TokenSerializable {
	String serialize();

	String getLabel();
}
