/*
 * Base for once-per-session items: subclasses build their JSON array, and buildStatic makes a
 * two-element pair from a field name and a value.
 */
package com.meltatec.client.android.sdk.collection;

import com.meltatec.client.android.sdk.backend.CollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A device fact collected once per session, sent as [field name, value].
 */
public abstract class StaticCollectionItem extends CollectionItem {

    @Override
    public abstract JSONArray toJSONArray() throws MissingStaticFieldNameException, JSONException;

    public final JSONArray buildStatic(String fieldName, Object value) throws MissingStaticFieldNameException {
        if (fieldName == null) {
            // A null name is a checked failure here rather than a [null, value] pair;
            // buildStatic("cores", 8) gives ["cores",8].
            throw new MissingStaticFieldNameException("Static field name is missing for " + getClass().getSimpleName());
        }
        JSONArray json = new JSONArray();
        json.put(fieldName);
        json.put(value);
        return json;
    }
}
