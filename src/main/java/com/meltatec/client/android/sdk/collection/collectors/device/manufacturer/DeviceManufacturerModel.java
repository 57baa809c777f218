/*
 * Immutable holder for the manufacturer string produced by DeviceManufacturerCollector;
 * toJSONArray hands the value to the inherited buildStatic under the static field name of
 * CollectorID.DeviceManufacturer.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.manufacturer;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class DeviceManufacturerModel extends StaticCollectionItem {

    public final String manufacturer;

    public DeviceManufacturerModel(String manufacturer) {
        super();
        this.manufacturer = manufacturer;
    }

    public final String getManufacturer() {
        return this.manufacturer;
    }

    /**
     * The key comes from the enum constant, not from this object, so every instance serializes
     * under the same field name; MissingStaticFieldNameException is not caught here.
     */
    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return this.buildStatic(CollectorID.DeviceManufacturer.getStaticFieldName(), this.manufacturer);
    }


}
