package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Lenient parsing of stored property values.
 */
public class BooleanParser {

	/**
	 * "true", "yes", "on" and "1" (any case) are true; anything else is false.
	 */
	public static Boolean parseBoolean(String value) {
		String v = value.trim().toLowerCase();
		return v.equals("true") || v.equals("yes") || v.equals("on") || v.equals("1");
	}

	public static int parseInt(String value, int _default) {
		if (value == null) {
			return _default;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return _default;
		}
	}
}
