/*
 * Holds a list of JSON objects for network interfaces and serializes them as one static item whose
 * value is a JSONArray built from that list, keyed by CollectorID.NetworkInterfaces' static field
 * name.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.network;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NetworkInterfacesModel extends StaticCollectionItem {

    public final List<JSONObject> networkInterfaces;

    public NetworkInterfacesModel(List<? extends JSONObject> networkInterfaces) {
        super();
        // The unchecked cast only narrows the wildcard type; the caller's list is kept by
        // reference, so later changes to it show up when serializing.
        this.networkInterfaces = (List<JSONObject>) networkInterfaces;
    }

    public final List<JSONObject> getNetworkInterfaces() {
        return this.networkInterfaces;
    }

    /**
     * The JSONArray is built at call time with one element per list entry; a list of two interface
     * objects yields a two-element array as the value.
     */
    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return this.buildStatic(CollectorID.NetworkInterfaces.getStaticFieldName(), new JSONArray(this.networkInterfaces));
    }
}
