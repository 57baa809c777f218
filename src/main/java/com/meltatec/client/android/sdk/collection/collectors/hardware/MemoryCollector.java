/*
 * On-demand collector that reads RAM from HardwareService, rounds it up to the next power of two,
 * scales it down by 1024 squared and returns a DeviceMemoryModel. It is tied to
 * CollectorID.DeviceMemory, the enableMemoryFeature key and the name "device_memory".
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.core.device.HardwareService;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryCollector extends OnDemandCollector<DeviceMemoryModel> {
    public final HardwareService hardwareService;

    public MemoryCollector(HardwareService hardwareService) {
        Intrinsics.checkNotNullParameter(hardwareService, "hardwareService");
        this.hardwareService = hardwareService;
    }

    @Override // com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector
    public CollectorID getCollectorID() {
        return CollectorID.DeviceMemory;
    }

    @Override // com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableMemoryFeature;
    }

    @Override // com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector
    public String getFriendlyName() {
        return "device_memory";
    }

    @Override // com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector
    public DeviceMemoryModel runCollection() {
        // Worked example: a reading of 3,000,000,000 gives a log2 of about 31.48, a ceiling of 32
        // and 2^32 = 4,294,967,296, which divided by 1,048,576 gives 4096.0. A reading of 0 makes
        // the log negative infinity, so the power comes out 0.0. Negative readings take the 0.0
        // branch directly.
        double ram = this.hardwareService.getRAM();
        // RAM rounded up to the next power of two, expressed in MiB-scaled units
        return new DeviceMemoryModel((ram >= 0 ? Math.pow(2.0d, Math.ceil(Math.log(ram) / Math.log(2.0d))) : 0.0d) / Math.pow(1024.0d, 2.0d));
    }
}
