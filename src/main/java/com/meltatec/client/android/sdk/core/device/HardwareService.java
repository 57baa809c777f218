/*
 * Reports the processor count from the runtime, and total memory from the system ActivityManager
 * reached through the cached application context.
 */
package com.meltatec.client.android.sdk.core.device;

import android.app.ActivityManager;
import android.content.Context;

import com.meltatec.client.android.sdk.core.ApplicationCache;

public final class HardwareService {
    public final ApplicationCache applicationCache;

    public HardwareService(ApplicationCache applicationCache) {
        this.applicationCache = applicationCache;
    }

    public final int numberOfCores() {
        // Counts the processors available to the VM, which can change while the app runs.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Total memory of the device in bytes.
     */
    public final long getRAM() {
        ActivityManager activityManager = (ActivityManager) applicationCache.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so totalMem is read only after this
        // call.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }
}
