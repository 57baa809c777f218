package com.zenbetra.vinaccess.vintoken.sdk.result;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.OathParamValue;

/**
 * Result of reading one OATH parameter of a token.
 */
public class VTParam extends VTRC {
	public OathParamValue param;

	public VTParam(VTRC rc, OathParamValue param) {
		super(rc);
		this.param = param;
	}
}
