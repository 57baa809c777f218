/*
 * Reads the accelerometer collector's settings from the configuration repository on every call, so
 * a value merged in from the server shows at the next read. Each getter maps to its own key.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer;

import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;

public final class AccelerometerCollectorSettings extends InteractionSensorSettings {

    public final ConfigurationRepository configurationRepository;

    public AccelerometerCollectorSettings(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    /**
     * Starts at 0.3 until the server sends another accEventsThreshold.
     */
    public final double getThreshold() {
        return configurationRepository.getDouble("accEventsThreshold");
    }

    @Override
    public boolean isMotionAroundTouch() {
        return configurationRepository.getBoolean("isMotionAroundTouch");
    }

    @Override
    public long getSamplePeriod() {
        // Starts at 100. getLong truncates a fractional server value, so 100.9 reads as 100.
        return configurationRepository.getLong("accEventsSamplePeriod");
    }

    @Override
    public int getSensorPrecision() {
        // This key is shared with the other sensor settings, and getInt truncates as getLong does.
        return configurationRepository.getInt("sensorsDecimalPrecisionPoints");
    }
}
