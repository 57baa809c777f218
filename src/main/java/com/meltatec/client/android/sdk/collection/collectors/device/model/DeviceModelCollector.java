/*
 * Supplies the device model name on demand by reading it from the injected BuildInfo wrapper in
 * runCollection and wrapping it in a DeviceModelModel. The CollectorID, ConfigKeys flag and
 * friendly name returned here are what this class reports to its OnDemandCollector base.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.model;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.wrappers.BuildInfo;

public final class DeviceModelCollector extends OnDemandCollector<DeviceModelModel> {

    public final BuildInfo buildInfo;

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.DeviceModel;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableDeviceModelFeature;
    }

    @Override
    public String getFriendlyName() {
        return "device_model";
    }

    /**
     * Each call queries BuildInfo again and returns a new model object; nothing is kept on the
     * collector between runs.
     */
    @Override
    public DeviceModelModel runCollection() {
        String model = this.buildInfo.getModel();
        return new DeviceModelModel(model);
    }

    public DeviceModelCollector(BuildInfo buildInfo) {
        super();
        this.buildInfo = buildInfo;
    }
}
