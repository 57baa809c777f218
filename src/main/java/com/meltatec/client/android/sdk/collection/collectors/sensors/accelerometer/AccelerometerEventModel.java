/*
 * Immutable record of one accelerometer event: context ID, event ID, epoch timestamp and the
 * truncated x, y, z values, serialized as a positional JSON array.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer;

import com.meltatec.client.android.sdk.collection.StaticCollectionItem;

import org.json.JSONArray;
import org.json.JSONException;

public final class AccelerometerEventModel extends StaticCollectionItem {

    public final int contextID;
    public final long eventID;
    public final long timestamp;
    public final double x;
    public final double y;
    public final double z;

    public AccelerometerEventModel(int contextID,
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
        // Values carry no field names, so their order alone identifies them: [contextID, eventID,
        // timestamp, x, y, z]; reordering these put calls changes what each slot means to whatever
        // reads the array.
        JSONArray instance = new JSONArray();
        instance.put(contextID);
        instance.put(eventID);
        instance.put(timestamp);
        instance.put(this.x);
        instance.put(this.y);
        instance.put(this.z);
        return instance;
    }
}
