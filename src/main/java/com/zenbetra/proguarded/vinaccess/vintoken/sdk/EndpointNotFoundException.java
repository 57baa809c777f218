/*
 * EndpointException subtype for an endpoint that cannot be found. Its four constructors take a
 * return code with an optional message and cause and forward them to the parent; none takes an
 * extended code.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class EndpointNotFoundException extends EndpointException {
	/** Serial UID. */
	public static final long serialVersionUID = 1923190043724291117L;

	public EndpointNotFoundException(int returnCode) {
		super(returnCode);
	}

	public EndpointNotFoundException(int returnCode, String message) {
		super(returnCode, message);
	}

	public EndpointNotFoundException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public EndpointNotFoundException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}
}
