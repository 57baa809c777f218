/*
 * Wraps HTTP status codes with their reason phrases. fromCode hands back one of the shared KNOWN
 * constants when the code matches, and otherwise builds a new object whose reason comes from the
 * code's range.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * An HTTP status code with its reason phrase. Known statuses are shared instances, so they can be
 * compared with ==.
 */
public final class HttpStatus {
	public static final HttpStatus OK = new HttpStatus(200, "OK");
	public static final HttpStatus NO_CONTENT = new HttpStatus(204, "No Content");
	public static final HttpStatus NOT_MODIFIED = new HttpStatus(304, "Not Modified");
	public static final HttpStatus[] KNOWN = { OK, NO_CONTENT, NOT_MODIFIED };

	public final int code;
	public final String reason;

	private HttpStatus(int code, String reason) {
		this.code = code;
		this.reason = reason;
	}

	public static HttpStatus fromCode(int code) {
		for (HttpStatus s : KNOWN) {
			if (s.code == code) {
				return s;
			}
		}
		// Ranges are tried from the top, so 503 gives Server Error and 404 Client Error, while
		// anything under 200, even 0, gets Informational. The object is new on each call.
		return new HttpStatus(code, code >= 500 ? "Server Error" : code >= 400 ? "Client Error" : code >= 300 ? "Redirection" : code >= 200 ? "Success" : "Informational");
	}

	public int getCode() {
		return code;
	}

	public String getReason() {
		return reason;
	}

	public boolean isInformational() {
		return code >= 100 && code < 200;
	}

	public boolean isSuccess() {
		return code >= 200 && code < 300;
	}

	@Override
	public String toString() {
		return Integer.toString(code);
	}
}
