/*
 * Narrower EndpointException for endpoint list problems. Like its parent, it sits under
 * TokenConfigurationException, and every constructor forwards its arguments unchanged, including
 * one that takes a VinTokenException alone.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

public class EndpointListException extends EndpointException {

	/** Serial UID. */
	public static final long serialVersionUID = -8677078669599776518L;

	public EndpointListException(int returnCode) {
		super(returnCode);
	}

	public EndpointListException(int returnCode, int extendedCode, String message) {
		super(returnCode, extendedCode, message);
	}
	
	public EndpointListException(int returnCode, int extendedCode, String message, Throwable cause) {
		super(returnCode, extendedCode, message, cause);
	}

	public EndpointListException(int returnCode, String message) {
		super(returnCode, message);
	}

	public EndpointListException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public EndpointListException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}

	/**
	 * Handlers that catch EndpointException or TokenConfigurationException also catch this type,
	 * since it only extends them.
	 */
	public EndpointListException(VinTokenException cause) {
		super(cause);
	}
}
