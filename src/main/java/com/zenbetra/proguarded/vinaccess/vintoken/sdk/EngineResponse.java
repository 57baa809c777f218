package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * State of a token as the token server reports it.
 */
public enum EngineResponse {
	NONE, ACTIVE, PENDING;

	/**
	 * Null when the text names no state.
	 */
	public static EngineResponse fromString(String state) {
		for (EngineResponse r : values()) {
			if (r.name().equalsIgnoreCase(state)) {
				return r;
			}
		}
		return null;
	}
}
