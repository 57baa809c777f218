package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Null-safe checks on strings.
 */
public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s) {
		return isEmpty(s);
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Keeps the first occurrence of each character, in order.
	 */
	public static String removeDuplicates(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (sb.indexOf(String.valueOf(c)) < 0) {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
