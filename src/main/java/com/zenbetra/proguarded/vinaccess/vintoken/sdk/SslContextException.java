package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Exception class that handles errors related to https interaction.
 * 
 */
public class SslContextException extends Exception {
	/** Serial UID. */
	public static final long serialVersionUID = 5000410949321659073L;

	/**
	 * Unlike the other SDK exceptions it carries no return code. probeUrl maps it to
	 * ConnectionException 3126 with extended code 2.
	 */
	public SslContextException(String message) {
		super(message);
	}

	public SslContextException(String message, Throwable cause) {
		super(message, cause);
	}

	public SslContextException(Throwable cause) {
		super(cause);
	}
}
