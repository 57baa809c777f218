/*
 * Holds one memory figure as a double and serializes it under the static field name of
 * CollectorID.DeviceMemory.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class DeviceMemoryModel extends StaticCollectionItem {
    public final double deviceMemory;

    /**
     * MemoryCollector fills this with RAM already rounded up to a power of two and divided by 1024
     * squared. It is 0.0 when the raw RAM reading was zero or negative.
     */
    public DeviceMemoryModel(double deviceMemory) {
        this.deviceMemory = deviceMemory;
    }

    public final double getDeviceMemory() {
        return this.deviceMemory;
    }

    @Override // com.meltatec.client.android.sdk.collection.StaticCollectionItem
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return buildStatic(CollectorID.DeviceMemory.getStaticFieldName(), this.deviceMemory);
    }
}
