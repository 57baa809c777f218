/*
 * Carries the values of one RX enrollment in public, mutable fields, set by the constructor and
 * read through plain getters.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;

/**
 * The inputs of an RX enrollment.
 */
public class EnrollParams {
    public String authCode;
    public String pin;
    public String appData;
    public String deviceId;
    public String serial;
    /**
     * Holds the caller's map itself, not a copy, so later changes by the caller show through.
     */
    public Map<String, String> headers;

    /**
     * Arguments are positional, and the first five are all Strings, so swapped arguments compile
     * without any warning.
     */
    public EnrollParams(String authCode, String pin, String appData, String deviceId, String serial, Map<String, String> headers) {
        this.authCode = authCode;
        this.pin = pin;
        this.appData = appData;
        this.deviceId = deviceId;
        this.serial = serial;
        this.headers = headers;
    }

    public String getAuthCode() { return authCode; }
    public String getPin() { return pin; }
    public String getAppData() { return appData; }
    public String getDeviceId() { return deviceId; }
    public String getSerial() { return serial; }
    public Map<String, String> getHeaders() { return headers; }
}
