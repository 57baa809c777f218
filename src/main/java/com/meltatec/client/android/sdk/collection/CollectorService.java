/*
 * Decides whether a collector is on by reading its boolean configuration entry, and starts or
 * stops continuous collectors, catching and logging any exception so that a failing collector does
 * not reach the caller.
 */
package com.meltatec.client.android.sdk.collection;

import com.meltatec.client.android.sdk.collection.collectors.Collector;
import com.meltatec.client.android.sdk.collection.collectors.ContinuousCollector;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;
import com.meltatec.client.android.sdk.core.logging.Log;

/**
 * Switches collectors by their configuration key; starting a started collector, or stopping a
 * stopped one, does nothing.
 */
public final class CollectorService {
    public final ConfigurationRepository configurationRepository;

    public CollectorService(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    public final boolean isCollectorEnabled(Collector collector) {
        // The key is the ConfigKeys constant's name; a collector keyed enableDisplayFeature is
        // looked up as "enableDisplayFeature".
        return configurationRepository.getBoolean(collector.getConfigKey().name());
    }

    public final void startCollector(ContinuousCollector<?> collector) {
        if (collector.isStarted()) {
            return;
        }
        try {
            collector.start();
        } catch (Exception e) {
            Log.Companion.getLogger().error("Failed starting the " + collector.getFriendlyName() + " collector", e);
        }
    }

    public final void stopCollector(ContinuousCollector<?> collector) {
        if (!collector.isStarted()) {
            return;
        }
        try {
            collector.stop();
        } catch (Exception e) {
            Log.Companion.getLogger().error("Failed stopping the " + collector.getFriendlyName() + " collector", e);
        }
    }
}
