/*
 * Answers the orientation collector's three settings queries from the configuration repository:
 * whether motion around touch is on, the decimal precision for sensor values, and the sample
 * period. Each getter reads the repository when it is called, so nothing is cached here.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.orientation;

import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;

import kotlin.jvm.internal.Intrinsics;

public final class OrientationCollectorSettings extends InteractionSensorSettings {

    public final ConfigurationRepository configurationRepository;


    public OrientationCollectorSettings(ConfigurationRepository configurationRepository) {
        // Rejects a null repository when the object is built, not inside a later getter.
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.configurationRepository = configurationRepository;
    }

    @Override
    public boolean isMotionAroundTouch() {
        return configurationRepository.getBoolean("isMotionAroundTouch");
    }

    @Override
    public int getSensorPrecision() {
        // Unlike the sample period key below, this key has no orientation prefix.
        return configurationRepository.getInt("sensorsDecimalPrecisionPoints");
    }

    @Override
    public long getSamplePeriod() {
        return configurationRepository.getLong("orientationEventsSamplePeriod");
    }

}
