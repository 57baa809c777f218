/*
 * Static collection item holding a single application version string.
 */
package com.meltatec.client.android.sdk.collection.collectors.application;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class ApplicationVersionModel extends StaticCollectionItem {
    public final String version;

    public ApplicationVersionModel(String version) {
        this.version = version;
    }

    public final String getVersion() {
        return this.version;
    }

    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        // Unlike the name model, the version goes to buildStatic directly, not in a JSON array or
        // through clearNull, keyed by ApplicationVersion's static field name.
        return buildStatic(CollectorID.ApplicationVersion.getStaticFieldName(), version);
    }
}
