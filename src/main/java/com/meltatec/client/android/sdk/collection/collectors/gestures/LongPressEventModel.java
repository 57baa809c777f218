/*
 * Immutable record of one long press, serialized by toJSONArray as a positional JSON array with no
 * keys.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;
import org.json.JSONException;

public final class LongPressEventModel extends CollectionItem {
    public final int contextID;

    public final long eventID;

    public final long timestamp;

    public final float x;

    public final float y;

    public final int getContextID() {
        return this.contextID;
    }

    public final long getEventID() {
        return this.eventID;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        // The order is fixed: contextID, eventID, timestamp, x, y. For example, context 3, event
        // 17, time 1000 and point (120.5, 300.0) give [3, 17, 1000, 120.5, 300.0]. Reordering
        // these puts changes the meaning of each slot for anyone reading by index.
        JSONArray array = new JSONArray();
        array.put(this.contextID);
        array.put(this.eventID);
        array.put(this.timestamp);
        // The floats widen to put(double), which throws JSONException if x or y is NaN or
        // infinite.
        array.put(this.x);
        array.put(this.y);
        return array;
    }

    public LongPressEventModel(int contextID, long eventID, long timestamp, float x, float y) {
        this.contextID = contextID;
        this.eventID = eventID;
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
    }
}
