package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Format of an OCRA question: N (numeric), A (alphanumeric) or H (hexadecimal).
 */
public enum DataEncoding {
	NUMERIC('N'), ALPHANUMERIC('A'), HEXADECIMAL('H');

	public final char code;

	DataEncoding(char code) {
		this.code = code;
	}

	public char getCode() {
		return code;
	}

	/**
	 * Case-insensitive; null for an unknown code.
	 */
	public static DataEncoding fromCode(char code) {
		for (DataEncoding e : values()) {
			if (e.code == Character.toUpperCase(code)) {
				return e;
			}
		}
		return null;
	}
}
