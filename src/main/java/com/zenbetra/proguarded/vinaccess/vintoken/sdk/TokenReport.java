package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;

/**
 * A diagnostic report: collected entries and log lines, rendered as text.
 */
public interface TokenReport {
	void collectInfo(DeviceConfig deviceConfig, int logLines) throws EndpointNotFoundException;

	String buildReport();
}
