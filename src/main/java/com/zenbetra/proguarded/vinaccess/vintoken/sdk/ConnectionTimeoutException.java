/*
 * Subtype of ConnectionException for timeouts, so callers can catch it apart from other connection
 * failures or together with them through the parent type. Each constructor only forwards its
 * arguments.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class ConnectionTimeoutException extends ConnectionException {
	/** Serial UID. */
	public static final long serialVersionUID = 1604901134301461951L;

	public ConnectionTimeoutException(int returnCode) {
		super(returnCode);
	}

	/**
	 * The argument order matches the parent: return code first, then extended code and message.
	 */
	public ConnectionTimeoutException(int returnCode, int extendedCode, String message) {
		super(returnCode, extendedCode, message);
	}
	
	public ConnectionTimeoutException(int returnCode, int extendedCode, String message, Throwable cause) {
		super(returnCode, extendedCode, message, cause);
	}
	
	public ConnectionTimeoutException(int returnCode, String message) {
		super(returnCode, message);
	}

	public ConnectionTimeoutException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public ConnectionTimeoutException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}
}
