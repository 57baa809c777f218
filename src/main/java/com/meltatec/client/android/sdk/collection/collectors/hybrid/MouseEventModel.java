/*
 * Declares the collection item type that MouseEventsCollector is parameterized with, serialized
 * like other CollectionItem subclasses through toJSONArray.
 */
package com.meltatec.client.android.sdk.collection.collectors.hybrid;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import kotlin.NotImplementedError;

import org.json.JSONArray;

public final class MouseEventModel extends CollectionItem {
    @Override
    public JSONArray toJSONArray() {
        throw new NotImplementedError("An operation is not implemented: " +
                "Not yet implemented");
    }
}
