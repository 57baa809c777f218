package com.meltatec.client.android.sdk.core;

import android.os.SystemClock;

public final class Utils {

    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Cuts the value to the given number of decimals without rounding: 1.239 with 2 gives 1.23.
     */
    public final double truncate(double value, int precision) {
        double factor = Math.pow(10, precision);
        return ((long) (value * factor)) / factor;
    }

    /**
     * Turns a sensor timestamp (nanoseconds since boot) into epoch milliseconds.
     */
    public final long upTimeToEpoch(long upTimeNanos) {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime() + upTimeNanos / 1000000L;
    }
}
