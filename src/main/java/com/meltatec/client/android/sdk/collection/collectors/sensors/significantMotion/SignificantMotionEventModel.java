/*
 * Holds one significant-motion event, which carries no measured value, and serializes it as a
 * three-element positional JSON array of context id, event id and timestamp.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.significantMotion;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;

public final class SignificantMotionEventModel extends CollectionItem {
    public final int contextID;
    public final long eventID;
    public final long timestamp;

    public SignificantMotionEventModel(int contextID, long eventID, long timestamp) {
        this.contextID = contextID;
        this.eventID = eventID;
        this.timestamp = timestamp;
    }

    public final int getContextID() {
        return this.contextID;
    }

    public final long getEventID() {
        return this.eventID;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public JSONArray toJSONArray() {
        // Only an int and two longs are put, and none of those puts can raise JSONException, so
        // this override declares no checked exception.
        JSONArray jSONArray = new JSONArray();
        jSONArray.put(this.contextID);
        jSONArray.put(this.eventID);
        jSONArray.put(this.timestamp);
        return jSONArray;
    }
}
