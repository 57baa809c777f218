/*
 * Holds the OS version string from OSCollector and serializes it as a static item under the field
 * name of the OS collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.os;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class OSModel extends StaticCollectionItem {

    public final String os;

    public OSModel(final String os) {
        this.os = os;
    }

    @Override public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        // The version goes to buildStatic unchanged, as a single string value.
        return buildStatic(CollectorID.OS.getStaticFieldName(), os);
    }

    public final String getOs() {
        return this.os;
    }
}
