/*
 * Holds a single core count and serializes it under the static field name of
 * CollectorID.DeviceCores.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class DeviceCoresModel extends StaticCollectionItem {

    public final int deviceCores;

    /**
     * Any int is accepted, including zero or negative values, since no range check happens here.
     */
    public DeviceCoresModel(int deviceCores) {
        this.deviceCores = deviceCores;
    }

    public final int getDeviceCores() {
        return this.deviceCores;
    }

    @Override // com.meltatec.client.android.sdk.collection.StaticCollectionItem
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        // The int is passed to buildStatic directly, whereas DisplayModel first builds an array.
        return buildStatic(CollectorID.DeviceCores.getStaticFieldName(), this.deviceCores);
    }
}
