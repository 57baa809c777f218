package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * The values of an RX enrollment request: the encrypted activation data, its salt, the device and
 * token ids, the authcode hash and the application data.
 */
public class BaseRecord {
    public String activationData;
    public String salt;
    public String applicationCode;
    public String deviceId;
    public String authenticationCode;
    public String appData;

    public BaseRecord(final String activationData, final String salt, final String applicationCode,
                      final String deviceId, final String authenticationCode, final String appData) {
        this.activationData = activationData;
        this.salt = salt;
        this.applicationCode = applicationCode;
        this.deviceId = deviceId;
        this.authenticationCode = authenticationCode;
        this.appData = appData;
    }

    public String getActivationData() {
        return this.activationData;
    }

    public String getSalt() {
        return this.salt;
    }

    public String getApplicationCode() {
        return this.applicationCode;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getAuthenticationCode() {
        return this.authenticationCode;
    }

    /**
     * The Base64 authcode hash; R2 puts the hash of its bytes in the endpoint URL.
     */
    public String getActivationCode() {
        return this.authenticationCode;
    }

    public String getAppData() {
        return this.appData;
    }
}
