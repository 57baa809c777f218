/*
 * Supplies gyroscope collector settings by reading named keys from a ConfigurationRepository on
 * every call, so values follow repository changes without rebuilding the object. The threshold and
 * sample period use gyroscope-specific keys, while isMotionAroundTouch and the decimal precision
 * use keys not tied to the gyroscope.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.gyroscope;

import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;

public final class GyroscopeCollectorSettings extends InteractionSensorSettings {

    public final ConfigurationRepository configurationRepository;

    public GyroscopeCollectorSettings(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    /**
     * Unlike the other getters this is not an override, so callers need the concrete settings type
     * to reach it.
     */
    public final double getThreshold() {
        return configurationRepository.getDouble("gyroEventsThreshold");
    }

    @Override
    public boolean isMotionAroundTouch() {
        return configurationRepository.getBoolean("isMotionAroundTouch");
    }

    @Override
    public long getSamplePeriod() {
        return configurationRepository.getLong("gyroEventsSamplePeriod");
    }

    @Override
    public int getSensorPrecision() {
        return configurationRepository.getInt("sensorsDecimalPrecisionPoints");
    }
}
