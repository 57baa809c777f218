package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

/**
 * Checked exception for token storage failures. It sits directly under VinTokenException, outside
 * the configuration and connection branches, so handlers for those types never catch it.
 */
public class TokenStorageException extends VinTokenException {

	/** Serial UID. */
	public static final long serialVersionUID = -2161434653457528155L;

	/**
	 * New TokenStorageException instance.
	 * 
	 * @param returnCode
	 *            The error code indicating the detected problem.
	 */
	public TokenStorageException(int returnCode) {
		super(returnCode);
	}

	/**
	 * new TokenStorageException instance.
	 * 
	 * @param returnCode
	 *            The error code indicating the detected problem.
	 * @param extendedCode
	 *            Additional code indicating further details about the exception.
	 * @param message
	 *            Message describing the exception.
	 */
	public TokenStorageException(int returnCode, int extendedCode, String message) {
		// Pass both codes when a caller must tell apart several storage failures that share one
		// return code.
		super(returnCode, extendedCode, message);
	}

	/**
	 * New TokenStorageException instance, including a cause Throwable object that may contain deeper information about
	 * the exception.
	 * 
	 * @param returnCode
	 *            The error code indicating the detected problem.
	 * @param extendedCode
	 *            Additional code indicating further details about the exception.
	 * @param message
	 *            Message describing the exception.
	 * @param cause
	 *            The Throwable object that caused this exception.
	 */
	public TokenStorageException(int returnCode, int extendedCode, String message, Throwable cause) {
		super(returnCode, extendedCode, message, cause);
	}

	/**
	 * New TokenStorageException instance.
	 * 
	 * @param returnCode
	 *            The error code indicating the detected problem.
	 * @param message
	 *            Message describing the exception.
	 */
	public TokenStorageException(int returnCode, String message) {
		super(returnCode, message);
	}

	/**
	 * New TokenStorageException instance, including a cause Throwable object that may contain deeper information about
	 * the exception.
	 * 
	 * @param returnCode
	 *            The error code indicating the detected problem.
	 * @param message
	 *            Message describing the exception.
	 * @param cause
	 *            The Throwable object that caused this exception.
	 */
	public TokenStorageException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	/**
	 * New TokenStorageException instance, including a cause Throwable object that may contain deeper information about
	 * the exception.
	 * 
	 * @param returnCode
	 *            The error code indicating the detected problem.
	 * @param cause
	 *            The Throwable object that caused this exception.
	 */
	public TokenStorageException(int returnCode, Throwable cause) {
		// No message is given here, so only the return code and the cause describe the failure.
		super(returnCode, cause);
	}

	/**
	 * New TokenStorageException instance.
	 * 
	 * @param cause
	 *            The VinTokenException instance object that caused this exception.
	 */
	public TokenStorageException(VinTokenException cause) {
		// No return code is passed here; any code is left to the superclass constructor. Use this
		// overload to rethrow another SDK error as a storage error.
		super(cause);
	}
}
