package com.meltatec.client.android.sdk.collection.collectors.device.fingerprint;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.wrappers.BuildInfo;

/**
 * On-demand collector, switched by enableDeviceFingerprintFeature. Each run wraps the build
 * fingerprint that BuildInfo reports in a new model.
 */
public final class DeviceFingerprintCollector extends OnDemandCollector<DeviceFingerprintModel> {
    public final BuildInfo buildInfo;

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.DeviceFingerprint;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableDeviceFingerprintFeature;
    }

    @Override
    public String getFriendlyName() {
        return "device_fingerprint";
    }

    @Override
    public DeviceFingerprintModel runCollection() {
        return new DeviceFingerprintModel(this.buildInfo.getFingerprint());
    }

    public DeviceFingerprintCollector(BuildInfo buildInfo) {
        super();
        this.buildInfo = buildInfo;
    }
}
