package com.meltatec.client.android.sdk.collection.collectors.device.androidID;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class AndroidIDModel extends StaticCollectionItem {
    public final String androidID;

    public final String getAndroidID() {
        return this.androidID;
    }

    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return this.buildStatic(CollectorID.AndroidID.getStaticFieldName(), this.androidID);
    }

    public AndroidIDModel(String androidID) {
        super();
        this.androidID = androidID;
    }
}
