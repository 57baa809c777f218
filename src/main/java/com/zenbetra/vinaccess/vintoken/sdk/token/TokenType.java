package com.zenbetra.vinaccess.vintoken.sdk.token;

/**
 * The OTP kinds a token can generate: event-based (HOTP), time-based (TOTP) and
 * challenge/response (CHROTP, OCRA).
 */
public enum TokenType {
	HOTP, TOTP, CHROTP;

	/**
	 * Case-insensitive; null when the text names no type.
	 */
	public static TokenType fromString(String type) {
		if (type != null) {
			for (TokenType t : values()) {
				if (t.name().equalsIgnoreCase(type.trim())) {
					return t;
				}
			}
		}
		return null;
	}
}
