package com.meltatec.client.android.sdk.backend;

import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One collected record, sent as a positional JSON array.
 */
public abstract class CollectionItem {

    public abstract JSONArray toJSONArray() throws MissingStaticFieldNameException, JSONException;

    /**
     * A null string is sent as an empty one.
     */
    public final String clearNull(String value) {
        return value == null ? "" : value;
    }
}
