/*
 * Entry point for diagnostics. initialize must receive an AndroidConfig before createDiagnostic is
 * called. createDiagnostic then builds a DiagnosticReport from that config, with the requested log
 * line count clamped into a fixed range.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.AndroidConfig;
import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;

public class DeviceInfoLoader implements ReportGenerator
{
    public AndroidConfig config;
    public boolean initialized;
    
    public DeviceInfoLoader() {
        super();
        this.initialized = false;
    }
    
    /**
     * Throws code 3401 if initialize has not succeeded. The line count is clamped into 0..1000: -5
     * gives 0, 5000 gives 1000 and 200 stays 200. A count of 0 makes readLogs skip the logs
     * entirely.
     */
    @Override
    public TokenReport createDiagnostic(final int lines) throws EndpointNotFoundException {
        if (!this.initialized) {
            throw new EndpointNotFoundException(3401, "Diagnostic module not initied.");
        }
        int logLines = 0;
        if (lines < 0) {
            logLines = 0;
        }
        else if (lines > 1000) {
            logLines = 1000;
        }
        else {
            logLines = lines;
        }
        final DiagnosticReport tokenReport = new DiagnosticReport(this.config.getContext());
        tokenReport.collectInfo(this.config, logLines);
        return tokenReport;
    }
    
    /**
     * A config of any other type, null included, is rejected with code 1001. The earlier config
     * and flag are then left as they were.
     */
    @Override
    public void initialize(final DeviceConfig config) throws InitializationException {
        if (!(config instanceof AndroidConfig)) {
            throw new InitializationException(1001, "Error starting diagnostic module. Could not cast the config class");
        }
        this.config = (AndroidConfig)config;
        this.initialized = true;
    }
}
