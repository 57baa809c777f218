/*
 * Holds one MAC address string and turns it into a static collection item, pairing
 * CollectorID.MACAddress's static field name with the stored value when toJSONArray is called.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.macAddress;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class MACAddressModel extends StaticCollectionItem {

    public final String macAddress;

    public MACAddressModel(String macAddress) {
        super();
        this.macAddress = macAddress;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    /**
     * The inherited buildStatic does the building; any MissingStaticFieldNameException passes to
     * the caller.
     */
    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return this.buildStatic(CollectorID.MACAddress.getStaticFieldName(), this.macAddress);
    }
}
