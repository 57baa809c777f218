package com.meltatec.client.android.sdk.collection;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets through at most one sample of each sensor type per sample period.
 */
public final class SensorGateKeeper {
    public final Map<Integer, Long> lastSampleTimes = new HashMap<>();

    /**
     * The timestamp is a sensor event's, in nanoseconds; the period is in milliseconds.
     */
    public final synchronized boolean shouldRecord(int sensorType, long timestampNanos, long samplePeriodMillis) {
        Long last = lastSampleTimes.get(sensorType);
        if (last != null && timestampNanos - last < samplePeriodMillis * 1000000L) {
            return false;
        }
        lastSampleTimes.put(sensorType, timestampNanos);
        return true;
    }
}
