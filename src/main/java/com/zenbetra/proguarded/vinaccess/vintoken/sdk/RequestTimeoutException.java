/*
 * RequestException subtype for timed-out requests, so a handler can single out timeouts or treat
 * them like any other request failure through the parent. Every constructor forwards its arguments
 * unchanged.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

public class RequestTimeoutException extends RequestException {

	/** Serial UID. */
	public static final long serialVersionUID = -3863296270986578510L;

	public RequestTimeoutException(int returnCode) {
		super(returnCode);
	}

	public RequestTimeoutException(int returnCode, int extendedCode, String message) {
		super(returnCode, extendedCode, message);
	}
	
	public RequestTimeoutException(int returnCode, int extendedCode, String message, Throwable cause) {
		super(returnCode, extendedCode, message, cause);
	}

	public RequestTimeoutException(int returnCode, String message) {
		super(returnCode, message);
	}

	public RequestTimeoutException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public RequestTimeoutException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}

	/**
	 * Takes an existing VinTokenException as its only argument and hands it to the parent.
	 */
	public RequestTimeoutException(VinTokenException cause) {
		super(cause);
	}
}
