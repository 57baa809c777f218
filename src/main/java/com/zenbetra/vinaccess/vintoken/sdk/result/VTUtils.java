package com.zenbetra.vinaccess.vintoken.sdk.result;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.RemainingTimeCalculator;

/**
 * Result of the request for the SDK utilities (remaining OTP time).
 */
public class VTUtils extends VTRC {
	public RemainingTimeCalculator utils;

	public VTUtils(VTRC rc, RemainingTimeCalculator utils) {
		super(rc);
		this.utils = utils;
	}
}
