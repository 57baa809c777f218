/*
 * Returns a new, empty DisplayMetrics object on every call.
 */
package com.meltatec.client.android.sdk.wrappers;

import android.util.DisplayMetrics;

public final class DisplayMetricsFactory {
    public final DisplayMetrics createMetrics() {
        return new DisplayMetrics();
    }
}
