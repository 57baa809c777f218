package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Receives the events of a StsServiceClient call: errors, results and endpoint changes.
 */
public interface ErrorListener {
	void onException(Exception e);

	void onRequestFinished(String methodName, Object result);

	void currentEndpoint();

	void advanceEndpoint();
}
