/*
 * EndpointException subtype for endpoint parse failures. It offers only return code, message and
 * cause constructors that forward to the parent, with no extended code or wrapping form.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class EndpointParseException extends EndpointException {
	/** Serial UID. */
	public static final long serialVersionUID = -1993114310562782368L;

	public EndpointParseException(int returnCode) {
		super(returnCode);
	}

	public EndpointParseException(int returnCode, String message) {
		super(returnCode, message);
	}

	public EndpointParseException(int returnCode, String message, Throwable cause) {
		super(returnCode, message, cause);
	}

	public EndpointParseException(int returnCode, Throwable cause) {
		super(returnCode, cause);
	}
}
