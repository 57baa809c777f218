/*
 * Collects, on demand, the names of the sensors the device reports as supported, and identifies
 * itself to the collection framework by a collector id, a config key and a friendly name. Each run
 * asks the sensor service afresh and wraps the returned list in a SensorListModel.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.SensorService;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SensorListCollector extends OnDemandCollector<SensorListModel> {
    public SensorService sensorService;

    public SensorListCollector(SensorService sensorService) {
        Intrinsics.checkNotNullParameter(sensorService, "sensorService");
        this.sensorService = sensorService;
    }

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.SensorList;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.isSensorList;
    }

    @Override
    public String getFriendlyName() {
        return "sensor_list";
    }

    /**
     * Runs on the caller's thread; if the service returned null, the model's non-null check would
     * throw before any item is built.
     */
    @Override
    public SensorListModel runCollection() {
        List<String> supportedSensors = this.sensorService.getSupportedSensors();
        return new SensorListModel(supportedSensors);
    }
}
