/*
 * Validation failure under TokenConfigurationException, so code catching configuration errors also
 * receives it. Its constructors forward a return code with optional extended code, message and
 * cause, or wrap an existing VinTokenException.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

public class ValidationException extends TokenConfigurationException {

	/** Serial UID. */
	public static final long serialVersionUID = 8051174751872995845L;

	public ValidationException(int returnCode) {
		super(returnCode);
	}

	public ValidationException(int returnCode, int extendedCode, String message) {
		super(returnCode, extendedCode, message);
	}
	
	/**
	 * This is the only form that carries both an extended code and a cause.
	 */
	public ValidationException(int returnCode, int extendedCode, String message, Throwable cause) {
		super(returnCode, extendedCode, message, cause);
	}
	
	public ValidationException(int returnCode, String message) {
		super(returnCode, message);
	}

	public ValidationException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public ValidationException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}

	public ValidationException(VinTokenException cause) {
		super(cause);
	}
}
