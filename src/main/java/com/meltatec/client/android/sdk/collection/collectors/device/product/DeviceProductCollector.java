/*
 * On-demand collector that reads the product string from the injected BuildInfo wrapper and wraps
 * it in a DeviceProductModel. Its collector ID ties the result to the DeviceProduct static field,
 * and its config key names the enableDeviceProductFeature flag.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.product;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.wrappers.BuildInfo;

public final class DeviceProductCollector extends OnDemandCollector<DeviceProductModel> {
    public final BuildInfo buildInfo;

    public DeviceProductCollector(BuildInfo buildInfo) {
        super();
        this.buildInfo = buildInfo;
    }

    public String getFriendlyName() {
        return "device_product";
    }

    public CollectorID getCollectorID() {
        return CollectorID.DeviceProduct;
    }

    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableDeviceProductFeature;
    }

    /**
     * Each call reads the value afresh from BuildInfo, since nothing is cached in this class.
     */
    public DeviceProductModel runCollection() {
        return new DeviceProductModel(this.buildInfo.getProduct());
    }
}
