/*
 * Static collection item that pairs an application's display name with its package name for
 * sending.
 */
package com.meltatec.client.android.sdk.collection.collectors.application;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class ApplicationNameModel extends StaticCollectionItem {

    public final String applicationName;
    public final String packageName;

    public ApplicationNameModel(
            String applicationName,
            String packageName


    ) {
        this.applicationName = applicationName;
        this.packageName = packageName;

    }

    public final String getApplicationName() {
        return this.applicationName;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        JSONArray json = new JSONArray();
        // Each value is passed through clearNull before going into the two-element array.
        json.put(clearNull(applicationName));
        json.put(clearNull(packageName));


        // The array is wrapped by buildStatic under ApplicationName's static field name; this may
        // throw MissingStaticFieldNameException.
        return buildStatic(CollectorID.ApplicationName.getStaticFieldName(), json);
    }
}
