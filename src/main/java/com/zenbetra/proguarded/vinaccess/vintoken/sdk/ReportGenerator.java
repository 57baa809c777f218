package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;

/**
 * Builds the diagnostic report of the device and the SDK.
 */
public interface ReportGenerator {
	void initialize(DeviceConfig config) throws InitializationException;

	TokenReport createDiagnostic(int lines) throws EndpointNotFoundException;
}
