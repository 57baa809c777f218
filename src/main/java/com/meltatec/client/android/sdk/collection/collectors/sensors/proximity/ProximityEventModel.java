/*
 * Holds one proximity sensor reading and flattens it into a four-element positional JSON array of
 * context id, event id, timestamp and proximity value.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.proximity;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;
import org.json.JSONException;

public final class ProximityEventModel extends CollectionItem {
    public final int contextID;
    public final long eventID;
    public final double proximity;
    public final long timestamp;

    public ProximityEventModel(int contextID, long eventID, long timestamp, double proximity) {
        this.contextID = contextID;
        this.eventID = eventID;
        this.timestamp = timestamp;
        this.proximity = proximity;
    }

    public final int getContextID() {
        return this.contextID;
    }

    public final long getEventID() {
        return this.eventID;
    }

    public final double getProximity() {
        return this.proximity;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        // The array has no keys, so a reader finds each value only by its position; reordering
        // these puts would shift every later value.
        JSONArray jSONArray = new JSONArray();
        jSONArray.put(this.contextID);
        jSONArray.put(this.eventID);
        jSONArray.put(this.timestamp);
        // JSONException is declared because JSONArray.put(double) rejects NaN and infinite values,
        // and the proximity reading is the only double written.
        jSONArray.put(this.proximity);
        return jSONArray;
    }
}
