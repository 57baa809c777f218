/*
 * Supplies the device manufacturer on demand: runCollection reads it from the injected BuildInfo
 * wrapper and wraps it in a DeviceManufacturerModel for serialization. The CollectorID, ConfigKeys
 * flag and friendly name returned here are what this class reports to its OnDemandCollector base.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.manufacturer;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.wrappers.BuildInfo;

public final class DeviceManufacturerCollector extends OnDemandCollector<DeviceManufacturerModel> {

    /**
     * Injected wrapper that is queried on each run; the manufacturer value itself is never stored
     * on the collector.
     */
    public final BuildInfo buildInfo;

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.DeviceManufacturer;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableDeviceManufacturerFeature;
    }

    @Override
    public String getFriendlyName() {
        return "device_manufacturer";
    }

    /**
     * Each call asks BuildInfo afresh and returns a new model.
     */
    @Override
    public DeviceManufacturerModel runCollection() {
        String manufacturer = this.buildInfo.getManufacturer();
        return new DeviceManufacturerModel(manufacturer);
    }

    public DeviceManufacturerCollector(BuildInfo buildInfo) {
        super();
        this.buildInfo = buildInfo;
    }
}
