/*
 * Carries the device model string from DeviceModelCollector and serializes it through the
 * inherited buildStatic, keyed by the static field name of CollectorID.DeviceModel.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.model;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class DeviceModelModel extends StaticCollectionItem {

    public final String model;

    public DeviceModelModel(String model) {
        super();
        this.model = model;
    }

    public final String getModel() {
        return this.model;
    }

    /**
     * MissingStaticFieldNameException is not caught here, so code serializing this item must
     * handle it.
     */
    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return this.buildStatic(CollectorID.DeviceModel.getStaticFieldName(), this.model);
    }
}
