/*
 * Connection failure exception carrying a numeric return code and, optionally, an extended code, a
 * message and a cause. Each constructor passes its arguments straight to VinTokenException.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

/**
 * Exception class that handles exceptions derived from connection failures.
 * 
 */
public class ConnectionException extends VinTokenException {
	/** Serial UID. */
	public static final long serialVersionUID = -2456552605730656657L;

	public ConnectionException(int returnCode) {
		super(returnCode);
	}

	public ConnectionException(int returnCode, int extendedCode, String message) {
		super(returnCode, extendedCode, message);
	}
	
	/**
	 * NetworkConnectivityChecker throws this form, for example return code 3122 with extended code
	 * 7 when an IOException ends a probe.
	 */
	public ConnectionException(int returnCode, int extendedCode, String message, Throwable cause) {
		super(returnCode, extendedCode, message, cause);
	}
	
	public ConnectionException(int returnCode, String message) {
		super(returnCode, message);
	}

	public ConnectionException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public ConnectionException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}
}
