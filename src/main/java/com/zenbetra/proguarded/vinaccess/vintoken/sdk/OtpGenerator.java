package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Computes the OTP of the token carried by the request.
 */
public interface OtpGenerator {
	EnrollResponse generate(OtpRequest request) throws ValidationException;
}
