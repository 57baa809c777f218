package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;

/**
 * Holds the endpoint list, app id and certificate map. These are read first from the global keys
 * and can then be overridden per auth-code prefix.
 */
public class ServiceConfig {
    public static final String ENDPOINTS_FORMAT_KEY = "com.grupobbva.ks.js.servicio.%s.endpoints";
    public static final String APPID_FORMAT_KEY = "com.grupobbva.ks.js.servicio.%s.appid";
    public static final String CERTMAP_FORMAT_KEY = "com.grupobbva.ks.js.servicio.%s.certmap";
    public static final String ENDPOINTS_KEY = "com.grupobbva.ks.js.servicio.endpoints";
    public static final String APPID_KEY = "com.grupobbva.ks.js.servicio.appid";

    public String endpoints;
    public CertMap certMap;
    public String appId;
    public DeviceConfig deviceConfig;

    public static final String DEFAULT_APPID = "CASH";

    /**
     * Constructor
     * @param devConfig The Device Configuration
     */
    public ServiceConfig(final DeviceConfig devConfig) {
        this.deviceConfig = devConfig;
        this.load(devConfig);
    }

    /**
     * Loads configuration data
     * @param devConfig The Device Configuration
     */
    private void load(final DeviceConfig devConfig) {
        // Load the default endpoint list string and CertMap
        this.endpoints = devConfig.getProperty(ENDPOINTS_KEY);
        // The initial CertMap size is 7, the same fallback applyAuthCode uses. endpoints stays
        // null if the global key is unset, and appId falls back to CASH.
        this.certMap = new CertMap(7);
        // Load the default appId
        this.appId = devConfig.getProperty(APPID_KEY, DEFAULT_APPID);
    }

    /**
     * Applies the authentication code info to the service config
     * @param authCodeInfo The authentication code info
     */
    public void applyAuthCode(final AuthCodeInfo authCodeInfo) {
        if (authCodeInfo == null) {
            throw new IllegalArgumentException("Null param [authcodeDTO]");
        }
        // Loads new endpoints (if exist)
        final String realKey = String.format(ENDPOINTS_FORMAT_KEY, authCodeInfo.getPrefix());
        final String value = this.deviceConfig.getProperty(realKey);
        if (value != null) {
            this.endpoints = value;
        }
        // Loads a new appid (if exist)
        final String appidKey = String.format(APPID_FORMAT_KEY, authCodeInfo.getPrefix());
        final String appIdValue = this.deviceConfig.getProperty(appidKey);
        if (appIdValue != null) {
            this.appId = appIdValue;
        }
        // Loads a new certmap (if exist)
        final String certMapKey = String.format(CERTMAP_FORMAT_KEY, authCodeInfo.getPrefix());
        // Unlike the other two settings, the CertMap is always rebuilt, using 7 when no prefixed
        // count is configured.
        int totalCerts = this.deviceConfig.getInt(certMapKey, 7);
        this.certMap = new CertMap(totalCerts);
    }

    public String getEndpoints() {
        return this.endpoints;
    }

    /**
     * @return the appId
     */
    public String getAppId() {
        return this.appId;
    }

    public CertMap getCertMap() {
        return this.certMap;
    }
}
