package com.meltatec.client.android.sdk.collection.collectors.context;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;

public final class ContextChangeModel extends CollectionItem {

    public final int contextID;
    public final String className;
    public final String title;
    public final long timestamp;

    public final String getClassName() {
        return this.className;
    }

    public final int getContextID() {
        return this.contextID;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public JSONArray toJSONArray() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(this.contextID);
        // className and title are put as they are, without clearNull.
        jsonArray.put(this.className);
        jsonArray.put(this.title);
        jsonArray.put(this.timestamp);
        jsonArray.put("");
        jsonArray.put(-1);
        return jsonArray;
    }

    public ContextChangeModel(int contextID, String className, String title, long timestamp) {
        this.contextID = contextID;
        this.className = className;
        this.title = title;
        this.timestamp = timestamp;
    }
}
