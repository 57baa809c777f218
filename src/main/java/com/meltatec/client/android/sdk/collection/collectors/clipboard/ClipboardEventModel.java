package com.meltatec.client.android.sdk.collection.collectors.clipboard;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;

public final class ClipboardEventModel extends CollectionItem {
    public final int contextID;
    public final long eventID;
    public final long timestamp;
    public final ClipEventType eventType;
    public final int hash;
    public final String text;

    public final int getContextID() {
        return this.contextID;
    }

    public final long getEventID() {
        return this.eventID;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final ClipEventType getEventType() {
        return this.eventType;
    }

    public final int getHash() {
        return this.hash;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public JSONArray toJSONArray() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(this.contextID);
        jsonArray.put(this.eventID);
        jsonArray.put(this.timestamp);
        // The type is sent as its ordinal, so reordering or inserting enum constants changes the
        // numbers sent. For example, UNKNOWN is 3 now.
        jsonArray.put(this.eventType.ordinal());
        jsonArray.put(this.hash);
        jsonArray.put(this.clearNull(this.text));
        return jsonArray;
    }

    public ClipboardEventModel(int contextID, long eventID, long timestamp, ClipEventType eventType, int hash, String text) {
        super();
        this.contextID = contextID;
        this.eventID = eventID;
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.hash = hash;
        this.text = text;
    }
}
