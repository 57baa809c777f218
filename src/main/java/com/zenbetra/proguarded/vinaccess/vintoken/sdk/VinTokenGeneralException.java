/*
 * VinTokenException subtype outside the configuration, connection and request branches. Its
 * constructors pass a return code with optional extended code, message and cause straight to the
 * parent, or wrap an existing VinTokenException.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

public class VinTokenGeneralException extends VinTokenException {

	/** Serial UID. */
	public static final long serialVersionUID = -4013786809924282378L;

	public VinTokenGeneralException(int returnCode) {
		super(returnCode);
	}

	public VinTokenGeneralException(int returnCode, int extendedCode, String message) {
		super(returnCode, extendedCode, message);
	}
	
	public VinTokenGeneralException(int returnCode, int extendedCode, String message, Throwable cause) {
		super(returnCode, extendedCode, message, cause);
	}

	public VinTokenGeneralException(int returnCode, String message) {
		super(returnCode, message);
	}

	public VinTokenGeneralException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public VinTokenGeneralException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}

	/**
	 * Takes another VinTokenException as its only argument, so a failure from one branch can be
	 * rethrown under this type.
	 */
	public VinTokenGeneralException(VinTokenException cause) {
		super(cause);
	}
}
