/*
 * Holds one identifier string and serializes it under the static field name of CollectorID.Imei.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class ImeiModel extends StaticCollectionItem {
    public final String imei;

    /**
     * There is no null check here, unlike the list-based models, so a null string is stored and
     * passed on to buildStatic as is.
     */
    public ImeiModel(String imei) {
        this.imei = imei;
    }

    public final String getImei() {
        return this.imei;
    }

    @Override // com.meltatec.client.android.sdk.collection.StaticCollectionItem
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return buildStatic(CollectorID.Imei.getStaticFieldName(), this.imei);
    }
}
