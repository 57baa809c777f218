/*
 * EndpointException subtype for an endpoint that cannot be reached. Its constructors forward a
 * return code plus an optional message and cause, and none takes an extended code or a
 * VinTokenException to wrap.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class EndpointUnreachableException extends EndpointException {

	/** Serial UID. */
	public static final long serialVersionUID = -6351340637332860879L;

	public EndpointUnreachableException(int returnCode) {
		super(returnCode);
	}

	public EndpointUnreachableException(int returnCode, String message) {
		super(returnCode, message);
	}

	public EndpointUnreachableException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public EndpointUnreachableException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}
}
