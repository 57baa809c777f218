/*
 * Holds one light reading with its context ID, event ID and timestamp. It serializes the reading
 * as a keyless JSON array for the backend collection. All fields are final, so an instance never
 * changes after construction.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.light;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;
import org.json.JSONException;

public final class LightEventModel extends CollectionItem {

    public final int contextID;
    public final long eventID;
    public final long timestamp;
    public final double luminance;

    public LightEventModel(int contextID, long eventID,long timestamp, double luminance) {
    this.contextID = contextID;
    this.eventID = eventID;
    this.timestamp = timestamp;
    this.luminance = luminance;
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray array = new JSONArray();
        array.put(contextID);
        array.put(eventID);
        array.put(timestamp);
        // Throws JSONException if luminance is NaN or infinite.
        array.put(luminance);
        return array;
    }

    public final int getContextID() {
        return contextID;
    }

    public final long getEventID() {
        return this.eventID;
    }

    public final double getLuminance() {
        return this.luminance;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

}
