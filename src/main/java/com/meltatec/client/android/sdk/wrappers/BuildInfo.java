/*
 * Each getter returns one static Build value at call time. getVersion gives the user-visible
 * release string, not the API level.
 */
package com.meltatec.client.android.sdk.wrappers;

import android.os.Build;

/**
 * Reads the android.os.Build values for the collectors.
 */
public final class BuildInfo {
    public final String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public final String getHardware() {
        return Build.HARDWARE;
    }

    public final String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public final String getModel() {
        return Build.MODEL;
    }

    public final String getProduct() {
        return Build.PRODUCT;
    }

    public final String getVersion() {
        return Build.VERSION.RELEASE;
    }
}
