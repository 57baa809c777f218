/*
 * Request failure rooted directly in VinTokenException, outside the configuration and connection
 * branches, so catching those does not catch it. Its constructors forward a return code with
 * optional extended code, message and cause, or wrap a VinTokenException.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

public class RequestException extends VinTokenException {

	/** Serial UID. */
	public static final long serialVersionUID = 617514743297765534L;

	public RequestException(int returnCode) {
		super(returnCode);
	}

	public RequestException(int returnCode, int extendedCode, String message) {
		super(returnCode, extendedCode, message);
	}
	
	public RequestException(int returnCode, int extendedCode, String message, Throwable cause) {
		super(returnCode, extendedCode, message, cause);
	}

	public RequestException(int returnCode, String message) {
		super(returnCode, message);
	}

	public RequestException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public RequestException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}

	public RequestException(VinTokenException cause) {
		super(cause);
	}
}
