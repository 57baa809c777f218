package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.engine.otp.oath.OATHParamEnum;

/**
 * One OATH parameter of a token and its value.
 */
public class OathParamValue {
	public OATHParamEnum name;
	public String value;

	public OathParamValue(OATHParamEnum name, String value) {
		this.name = name;
		this.value = value;
	}
}
