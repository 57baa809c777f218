/*
 * Wraps a list of JSON objects, one per display, and serializes them as one JSONArray under the
 * static field name of CollectorID.Displays.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DisplaysModel extends StaticCollectionItem {
    public final List<JSONObject> displays;

    /**
     * A null list throws a NullPointerException. The list is held by reference, so entries added
     * afterwards are included when toJSONArray runs.
     */
    public DisplaysModel(List<? extends JSONObject> displays) {
        Intrinsics.checkNotNullParameter(displays, "displays");
        this.displays = (List<JSONObject>) displays;
    }

    public final List<JSONObject> getDisplays() {
        return this.displays;
    }

    @Override // com.meltatec.client.android.sdk.collection.StaticCollectionItem
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return buildStatic(CollectorID.Displays.getStaticFieldName(), new JSONArray(this.displays));
    }
}
