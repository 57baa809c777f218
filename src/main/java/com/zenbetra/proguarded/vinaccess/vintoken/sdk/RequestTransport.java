package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Sends an enroll or sync request and returns the response that carries the token.
 */
public interface RequestTransport {
	EnrollResponse enroll(OtpRequest in) throws EndpointException;

	EnrollResponse sync(OtpRequest in) throws EndpointException;
}
