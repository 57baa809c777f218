/*
 * Unchecked exception extending RuntimeException directly, so it needs no throws clause and,
 * unlike the VinTokenException types, carries no return code. Its four constructors mirror
 * RuntimeException's.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class VinTokenRuntimeException extends RuntimeException {
	/** Serial UID. */
	public static final long serialVersionUID = -838690347322767196L;

	public VinTokenRuntimeException() {
		super();
	}

	public VinTokenRuntimeException(String message) {
		super(message);
	}

	public VinTokenRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public VinTokenRuntimeException(Throwable cause) {
		super(cause);
	}
}
