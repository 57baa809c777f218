/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the device's
 * registration.
 */
package com.salesforce.marketingcloud.registration;

/**
 * Holds only these nine text fields; the SDK's Registration also carries the device's tags and
 * attributes, which this stub has no way to hold.
 */
public class Registration {

    private final String deviceId;
    private final String systemToken;
    private final String contactKey;
    private final String sdkVersion;
    private final String appId;
    private final String hwid;
    private final String locale;
    private final String platform;
    private final String platformVersion;

    public Registration(String deviceId, String systemToken, String contactKey, String sdkVersion, String appId,
                        String hwid, String locale, String platform, String platformVersion) {
        this.deviceId = deviceId;
        this.systemToken = systemToken;
        this.contactKey = contactKey;
        this.sdkVersion = sdkVersion;
        this.appId = appId;
        this.hwid = hwid;
        this.locale = locale;
        this.platform = platform;
        this.platformVersion = platformVersion;
    }

    public String deviceId() { return deviceId; }
    public String systemToken() { return systemToken; }
    public String contactKey() { return contactKey; }
    public String sdkVersion() { return sdkVersion; }
    public String appId() { return appId; }
    public String hwid() { return hwid; }
    public String locale() { return locale; }
    public String platform() { return platform; }
    public String platformVersion() { return platformVersion; }
}
