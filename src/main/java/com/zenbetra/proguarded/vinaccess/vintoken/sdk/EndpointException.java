/*
 * Endpoint error placed under TokenConfigurationException, with constructors that forward a return
 * code, optional extended code, message and cause, plus one that wraps an existing
 * VinTokenException. EndpointList.parse throws it with return code 1003 when no usable endpoint is
 * found.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

public class EndpointException extends TokenConfigurationException {
	/** Serial UID. */
	public static final long serialVersionUID = -275891043971737054L;

	public EndpointException(int returnCode) {
		super(returnCode);
	}

	public EndpointException(int returnCode, int extendedCode, String message) {
		super(returnCode, extendedCode, message);
	}
	
	public EndpointException(int returnCode, int extendedCode, String message, Throwable cause) {
		super(returnCode, extendedCode, message, cause);
	}
	
	public EndpointException(int returnCode, String message) {
		super(returnCode, message);
	}

	public EndpointException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public EndpointException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}

	/**
	 * Takes an existing VinTokenException as its only argument and hands it to the parent.
	 */
	public EndpointException(VinTokenException cause) {
		super(cause);
	}
}
