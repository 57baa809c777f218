/*
 * Supplies the light collector's sample period from the configuration repository, reading it again
 * on every call, so a changed configuration value takes effect without rebuilding this object.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.light;

import com.meltatec.client.android.sdk.collection.collectors.sensors.SensorCollectorSettings;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LightCollectorSettings extends SensorCollectorSettings {

    public final ConfigurationRepository configurationRepository;

    public LightCollectorSettings(ConfigurationRepository configurationRepository) {
        // Rejects a null repository when the object is built, not on the first read.
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.configurationRepository = configurationRepository;
    }

    @Override
    public long getSamplePeriod() {
        return configurationRepository.getLong("lightEventsSamplePeriod");
    }

}
