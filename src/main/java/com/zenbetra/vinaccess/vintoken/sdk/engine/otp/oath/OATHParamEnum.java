/*
 * Names the OCRA suite and TOTP length, time step, start time and algorithm settings.
 */
package com.zenbetra.vinaccess.vintoken.sdk.engine.otp.oath;

public enum OATHParamEnum {

	OCRA_SUITE,
	TOTP_LENGTH,
	TOTP_TIME_STEP,
	TOTP_INITIAL_TIME,
	TOTP_ALGORITHM;

}
