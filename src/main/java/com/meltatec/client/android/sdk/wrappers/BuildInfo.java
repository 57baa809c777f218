package com.meltatec.client.android.sdk.wrappers;

import android.os.Build;

/**
 * Reads the android.os.Build values, so collectors can be given other values in tests.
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
