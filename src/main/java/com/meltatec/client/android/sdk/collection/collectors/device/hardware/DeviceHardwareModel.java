package com.meltatec.client.android.sdk.collection.collectors.device.hardware;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class DeviceHardwareModel extends StaticCollectionItem {
    public final String hardware;

    public final String getHardware() {
        return this.hardware;
    }

    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return this.buildStatic(CollectorID.DeviceHardware.getStaticFieldName(), this.hardware);
    }

    public DeviceHardwareModel(String hardware) {
        super();
        this.hardware = hardware;
    }
}
