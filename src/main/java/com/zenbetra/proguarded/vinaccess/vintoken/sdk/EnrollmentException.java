/*
 * Enrollment failure under TokenConfigurationException, so handlers for configuration errors also
 * receive it. Its constructors forward a return code with optional extended code, message and
 * cause, or wrap a VinTokenException.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

public class EnrollmentException extends TokenConfigurationException {
	/** Serial UID. */
	public static final long serialVersionUID = 8555376333301057527L;

	public EnrollmentException(int returnCode) {
		super(returnCode);
	}

	/**
	 * No constructor takes extended code, message and cause together, so an instance with an
	 * extended code cannot carry a cause.
	 */
	public EnrollmentException(int returnCode, int extendedCode, String message) {
		super(returnCode, extendedCode, message);
	}

	public EnrollmentException(int returnCode, String message) {
		super(returnCode, message);
	}

	public EnrollmentException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public EnrollmentException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}

	public EnrollmentException(VinTokenException cause) {
		super(cause);
	}
}
