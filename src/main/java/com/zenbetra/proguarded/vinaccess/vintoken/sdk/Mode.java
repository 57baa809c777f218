package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;

/**
 * Enrollment protocol: v1 REST or SOAP, or the RX protocols R2 and R3.
 */
public enum Mode {
	REST, SOAP, R2, R3;

	public static final String MODE_FORMAT_KEY = SdkUtils.MODE_KEY.replace(".mode", ".%s.mode");

	/**
	 * The mode configured for the authcode's prefix (a 10-character authcode names its prefix in
	 * the first 2 characters), else the global one, else SOAP. An unknown name gives null.
	 */
	public static Mode resolve(DeviceConfig config, String authCode) {
		String value = null;
		AuthCodeInfo info = new AuthCodeInfo(authCode);
		if (info.isValid()) {
			value = config.getProperty(String.format(MODE_FORMAT_KEY, info.getPrefix()));
		}
		if (value == null) {
			value = config.getProperty(SdkUtils.MODE_KEY, SOAP.name());
		}
		for (Mode m : values()) {
			if (m.name().equalsIgnoreCase(value.trim())) {
				return m;
			}
		}
		return null;
	}
}
