package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a list of endpoint addresses, and has internal functionality that allows the indexed access over the collection.
 * 
 */
public class EndpointList {
	/** Endpoints list **/
	public List<String> endpoints;

	/** Index of the next endpoint to return. */
	public int currentIndex;

	/** Separator of the endpoints in an endpoint list string. */
	public static final String ENDPOINT_SEPARATOR = ";";
	/** Pattern used to detect if using http or https protocol. */
	public static final String ENDPOINT_PATTERN = "^(http(s)?:\\/\\/).+$";

	public EndpointList() {
	}

	public EndpointList(String endpoint) {
		this();

		if (endpoint == null) {
			throw new IllegalArgumentException("Invalid argument: Null param [endpoint]");
		}

		endpoints = new ArrayList<String>();
		endpoints.add(endpoint);
		currentIndex = 0;
	}

	/**
	 * No null or range check is done. The list is kept as given, not copied, and the index is used
	 * as is.
	 */
	public EndpointList(List<String> urlList, int currentIndex) {
		this.endpoints = urlList;
		this.currentIndex = currentIndex;
	}

	public EndpointList(List<String> urlList) {
		this();

		if (urlList == null) {
			throw new IllegalArgumentException("Invalid argument: Null param [urlList]");
		}

		// The caller's list is kept, not copied, so later changes to it show here.
		this.endpoints = urlList;
		currentIndex = 0;
	}

	private void advance() {
		// Wraps around: with 3 endpoints the index goes 0, 1, 2, 0.
		currentIndex = (this.currentIndex + 1) % size();
	}

	public static EndpointList parse(String serverAddress) throws EndpointException {
		// Null or blank input throws EndpointException 1003.
		if (serverAddress == null || serverAddress.trim().length() == 0) {
			throw new EndpointException(1003, "No server endpoints defined.");
		}

		String[] tokens = serverAddress.split(ENDPOINT_SEPARATOR);
		List<String> urlList = new ArrayList<String>(tokens.length);

		for (int i = 0; i < tokens.length; i++) {
			if (tokens[i].matches(ENDPOINT_PATTERN)) {
				urlList.add(tokens[i]);
			}
		}

		if (urlList.isEmpty()) {
			throw new EndpointException(1003, "No valid enroll server endpoints found.");
		}

		return new EndpointList(urlList);
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public int size() {
		return endpoints.size();
	}

	/**
	 * Returns the current endpoint and advances the index.
	 * 
	 * @return the current endpoint, or null if the index is -1.
	 */
	public String next() {

		// advance() never yields -1, so only a constructor can set this value.
		if (currentIndex == -1) {
			return null;
		}

		String retValue = this.endpoints.get(currentIndex);
		advance();

		return retValue;
	}
}
