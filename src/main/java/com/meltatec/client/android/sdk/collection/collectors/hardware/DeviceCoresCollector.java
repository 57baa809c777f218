/*
 * On-demand collector that reads the processor core count from HardwareService and returns it
 * wrapped in a DeviceCoresModel. Its getters bind it to CollectorID.DeviceCores, the
 * enableCoresFeature config key and the name "cores", which is the same ID that DeviceCoresModel
 * serializes under.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.core.device.HardwareService;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceCoresCollector extends OnDemandCollector<DeviceCoresModel> {
    public final HardwareService hardwareService;

    /**
     * A null service is rejected here, so runCollection never dereferences null.
     */
    public DeviceCoresCollector(HardwareService hardwareService) {
        Intrinsics.checkNotNullParameter(hardwareService, "hardwareService");
        this.hardwareService = hardwareService;
    }

    @Override // com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector
    public CollectorID getCollectorID() {
        return CollectorID.DeviceCores;
    }

    @Override // com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableCoresFeature;
    }

    @Override // com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector
    public String getFriendlyName() {
        return "cores";
    }

    /**
     * The service is queried on every call. Nothing is cached in this class, so each run reflects
     * the current core count.
     */
    @Override // com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector
    public DeviceCoresModel runCollection() {
        return new DeviceCoresModel(this.hardwareService.numberOfCores());
    }
}
