package com.zenbetra.vinaccess.vintoken.sdk.result;

/**
 * Result of an OTP generation: the return code and, on success, the OTP.
 */
public class VTOtp extends VTRC {
	public String otp;

	public VTOtp(VTRC rc, String otp) {
		super(rc);
		this.otp = otp;
	}

	public String getOtp() {
		return otp;
	}
}
