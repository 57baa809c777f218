/*
 * Wraps a list of JSON objects describing Bluetooth entries and serializes them as one JSONArray
 * under the static field name of CollectorID.Bluetooth.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BluetoothModel extends StaticCollectionItem {
    public final List<JSONObject> bluetoothList;

    /**
     * A null list throws a NullPointerException. The list is kept by reference, not copied, so
     * later changes to it appear when toJSONArray runs.
     */
    public BluetoothModel(List<? extends JSONObject> bluetoothList) {
        Intrinsics.checkNotNullParameter(bluetoothList, "bluetoothList");
        this.bluetoothList = (List<JSONObject>) bluetoothList;
    }

    public final List<JSONObject> getBluetoothList() {
        return this.bluetoothList;
    }

    @Override // com.meltatec.client.android.sdk.collection.StaticCollectionItem
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return buildStatic(CollectorID.Bluetooth.getStaticFieldName(), new JSONArray(this.bluetoothList));
    }
}
