package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Checks that the device can reach the given endpoints.
 */
public interface ConnectivityChecker {
	boolean checkEndpoint(String endpoint) throws ConnectionException;

	boolean checkConnectivity(String endpoint, int checkMode) throws ConnectionException;
}
