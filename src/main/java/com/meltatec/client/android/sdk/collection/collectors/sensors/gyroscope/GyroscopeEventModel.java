/*
 * Immutable record of one gyroscope event, built like the accelerometer record but extending
 * CollectionItem rather than StaticCollectionItem and carrying one extra constant entry in its
 * JSON array.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.gyroscope;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;
import org.json.JSONException;

public final class GyroscopeEventModel extends CollectionItem {

    public final int contextID;
    public final long eventID;
    public final long timestamp;
    public final double x;
    public final double y;
    public final double z;

    public GyroscopeEventModel(int contextID,
                                   long eventID,
                                   long timestamp,
                                   double x,
                                   double y,
                                   double z) {
        this.contextID = contextID;
        this.eventID = eventID;
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final int getContextID() {
        return contextID;
    }

    public final long getEventID() {
        return eventID;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public final double getZ() {
        return z;
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        // The array holds seven entries, [contextID, eventID, timestamp, true, x, y, z], so x sits
        // at index 4 here rather than at index 3 as in AccelerometerEventModel; the two layouts
        // differ by that slot.
        JSONArray instance = new JSONArray();
        instance.put(contextID);
        instance.put(eventID);
        instance.put(timestamp);
        instance.put(true); // flag written before the x, y, z values
        instance.put(this.x);
        instance.put(this.y);
        instance.put(this.z);
        return instance;
    }
}
