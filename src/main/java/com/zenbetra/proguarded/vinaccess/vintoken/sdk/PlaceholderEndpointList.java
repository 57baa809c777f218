package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Manages lists of endpoints where placeholders can be used. This is a list that inherits from the normal list without
 * placeholder access.
 * 
 */
public class PlaceholderEndpointList extends EndpointList {
	/** IDs prefix and suffix characters. */
	public static final String PLACEHOLDER_OPEN = "[";
	public static final String PLACEHOLDER_CLOSE = "]";
	/** Pattern used to detect any kind of placeholder-like ID. */
	public static final String PLACEHOLDER_PATTERN = ".*\\" + PLACEHOLDER_OPEN + ".+\\" + PLACEHOLDER_CLOSE + ".*";

	public PlaceholderEndpointList(String endpoint) {
		super(endpoint);
	}

	public PlaceholderEndpointList(List<String> urlList, int currentIndex) {
		super(urlList, currentIndex);
	}

	public PlaceholderEndpointList(List<String> urlList) {
		super(urlList);
	}

	/** Replaces all instances of a placeholder in the address with a provided value. Placeholders are identified with
	 * brackets ("[" and "]"), as in: prefix_[userId]_postfix */
	public static String replacePlaceholder(String serverAddress, String placeholderId, String placeholderValue) {
		// A null or empty address or id, or a null value, returns the address unchanged. An empty
		// value is allowed and removes the placeholder.
		if (serverAddress == null || serverAddress.length() == 0
				|| placeholderId == null || placeholderId.length() == 0) {
			return serverAddress;
		}
		if (placeholderValue == null) {
			return serverAddress;
		}

		String oldValue = PLACEHOLDER_OPEN + placeholderId + PLACEHOLDER_CLOSE;
		// The loop also replaces placeholders that a replacement itself forms. For example,
		// replacing [u] with u turns "[[u]]" into "[u]" and then into "u".
		while (serverAddress.contains(oldValue)) {
			serverAddress = serverAddress.replace(oldValue, placeholderValue);
		}
		return serverAddress;
	}

	public static List<String> replacePlaceholders(List<String> urlList, String placeholderId, String placeholderValue) {
		if (urlList == null) {
			// Null input gives an immutable empty list. Otherwise a new list is built and the
			// input is left untouched.
			return Collections.emptyList();
		}

		List<String> retList = new ArrayList<>();
		for (int i = 0; i < urlList.size(); i++) {
			retList.add(replacePlaceholder(urlList.get(i), placeholderId, placeholderValue));
		}

		return retList;
	}

	/**
	 * Parses endpoints, but returns a PlaceholderEndpointList instead of a plain EndpointList.
	 * 
	 * @param serverAddress
	 * @return the parsed list
	 */
	public static PlaceholderEndpointList parseEndpoints(String serverAddress) throws EndpointException {
		EndpointList elist = EndpointList.parse(serverAddress);
		// Carries over the parsed list and its index, which parse always leaves at 0.
		return new PlaceholderEndpointList(elist.endpoints, elist.getCurrentIndex());
	}

	/**
	 * With the same parameters as <code>replacePlaceholder</code>, it uses the replacePlaceholder function to update all placeholders in the internal list
	 * of endpoints, if the list has any.
	 * 
	 * @param placeholderId
	 * @param placeholderValue
	 */
	public void replacePlaceholderInList(String placeholderId, String placeholderValue) {
		if (placeholderId == null || placeholderId.length() == 0) {
			return;
		}
		if (placeholderValue == null) {
			return;
		}

		// This checks for any bracketed text, not for this id. It only avoids building a new list
		// when nothing could be replaced.
		if (!hasPlaceholders()) {
			return;
		}

		// A new ArrayList replaces the old one, so a list passed to the constructor is no longer
		// shared afterwards.
		endpoints = replacePlaceholders(endpoints, placeholderId, placeholderValue);
	}

	/**
	 * Reports back if this list has any placeholders pending for replacement.
	 * 
	 * @return true if any String has the PLACEHOLDER_PATTERN in it.
	 */
	public boolean hasPlaceholders() {
		for (String url : endpoints) {
			// matches() must cover the whole string. The leading and trailing .* allow text around
			// the brackets, and at least one character must sit between them, so "[]" alone does
			// not count.
			if (url.matches(PLACEHOLDER_PATTERN)) {
				return true;
			}
		}
		return false;
	}

	/** Joins the endpoints back into an endpoint list string. */
	public String build() {
		return android.text.TextUtils.join(ENDPOINT_SEPARATOR, endpoints);
	}
}
