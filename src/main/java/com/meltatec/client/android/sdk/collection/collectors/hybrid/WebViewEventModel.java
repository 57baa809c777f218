/*
 * Wraps an already built JSONArray of web view event data as a CollectionItem, and returns that
 * same array unchanged when serialized.
 */
package com.meltatec.client.android.sdk.collection.collectors.hybrid;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class WebViewEventModel extends CollectionItem {
    public final JSONArray data;

    public WebViewEventModel(JSONArray data) {
        Intrinsics.checkNotNullParameter(data, "data");

        this.data = data;
    }

    @Override
    public JSONArray toJSONArray() {
        // Returns the stored reference rather than a copy, so any later change to the passed array
        // shows up here.
        return data;
    }
}
