/*
 * Turns a collection of DataItem into one JSONObject keyed by each item's group, where each
 * group's value holds one nested array per CollectionItem. Items that share a group merge under
 * the same key, in iteration order.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging;

import com.meltatec.client.android.sdk.backend.CollectionItem;
import com.meltatec.client.android.sdk.backend.DataItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;
import com.meltatec.client.android.sdk.wrappers.JsonFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataSerializer {

    public final JsonFactory jsonFactory;

    public DataSerializer(JsonFactory jsonFactory) {
        Intrinsics.checkNotNullParameter(jsonFactory, "jsonFactory");
        this.jsonFactory = jsonFactory;
    }

    public final JSONObject serialize(Collection<DataItem> data)
            throws MissingStaticFieldNameException, JSONException {
        Intrinsics.checkNotNullParameter(data, "data");

        JSONObject json = jsonFactory.createJson();
        for (DataItem dataItem : data) {
            String group = dataItem.getGroup();
            // Seeding a new key with a factory array first makes accumulate append each item's
            // array into it, instead of storing the first one as the bare value. A group whose
            // CollectionItem list is empty still appears in the output.
            if (!json.has(group)) {
                json.put(group, jsonFactory.createJArray());
            }
            for (CollectionItem collectionItem : dataItem.getData()) {
                // Example: two DataItems in group "g" with one CollectionItem each give
                // {"g":[[...],[...]]}.
                json.accumulate(group, collectionItem.toJSONArray());
            }
        }
        return json;
    }
}
