/*
 * Supplies the proximity sensor's sampling period to the generic sensor settings base by reading a
 * long from the configuration repository under a fixed key.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.proximity;

import com.meltatec.client.android.sdk.collection.collectors.sensors.SensorCollectorSettings;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ProximityCollectorSettings extends SensorCollectorSettings {
    public final ConfigurationRepository configurationRepository;

    public ProximityCollectorSettings(ConfigurationRepository configurationRepository) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.configurationRepository = configurationRepository;
    }

    @Override
    public long getSamplePeriod() {
        // The value is read on every call and never cached here, so a configuration change is seen
        // on the next query.
        return this.configurationRepository.getLong("proximityEventsSamplePeriod");
    }
}
