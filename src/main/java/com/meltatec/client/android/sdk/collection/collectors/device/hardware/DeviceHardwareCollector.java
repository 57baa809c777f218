package com.meltatec.client.android.sdk.collection.collectors.device.hardware;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.wrappers.BuildInfo;

/**
 * On-demand collector, switched by enableDeviceHardwareFeature. Each run wraps the hardware value
 * that BuildInfo reports in a new model.
 */
public final class DeviceHardwareCollector extends OnDemandCollector<DeviceHardwareModel> {
    public final BuildInfo buildInfo;

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.DeviceHardware;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableDeviceHardwareFeature;
    }

    @Override
    public String getFriendlyName() {
        return "device_hardware";
    }

    @Override
    public DeviceHardwareModel runCollection() {
        return new DeviceHardwareModel(this.buildInfo.getHardware());
    }

    public DeviceHardwareCollector(BuildInfo buildInfo) {
        super();
        this.buildInfo = buildInfo;
    }
}
