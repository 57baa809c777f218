/*
 * Holds one touch sample (position, contact ellipse, pressure, size and orientation) and flattens
 * it into a twenty-element positional JSON array. Fourteen entries come from fields and six are
 * fixed constants placed between them, so any reader that goes by index depends on this exact
 * layout.
 */
package com.meltatec.client.android.sdk.collection.collectors.touch;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;
import org.json.JSONException;

public final class TouchEventModel extends CollectionItem {
    public final int contextID;
    public final long eventID;
    public final int eventType;
    public final int hash;
    public final double majorAxis;
    public final double minorAxis;
    public final double size;
    public final int sourceType;
    public final long timestamp;
    public final double touchAreaOrientation;
    public final int touchIndex;
    public final float touchPressure;
    public final int x;
    public final int y;

    /**
     * Arguments keep the same relative order as the array, but the array places fixed entries
     * between them, so an argument's position is not its JSON index: touchPressure is the eleventh
     * argument yet sits at index 16.
     */
    public TouchEventModel(int contextID, long eventID, long timestamp, int eventType, int hash, int x, int y, int touchIndex, double majorAxis, double minorAxis, float touchPressure, int sourceType, double size, double touchAreaOrientation) {
        this.contextID = contextID;
        this.eventID = eventID;
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.hash = hash;
        this.x = x;
        this.y = y;
        this.touchIndex = touchIndex;
        this.majorAxis = majorAxis;
        this.minorAxis = minorAxis;
        this.touchPressure = touchPressure;
        this.sourceType = sourceType;
        this.size = size;
        this.touchAreaOrientation = touchAreaOrientation;
    }

    public final int getContextID() {
        return this.contextID;
    }

    public final long getEventID() {
        return this.eventID;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final int getHash() {
        return this.hash;
    }

    public final double getMajorAxis() {
        return this.majorAxis;
    }

    public final double getMinorAxis() {
        return this.minorAxis;
    }

    public final double getSize() {
        return this.size;
    }

    public final int getSourceType() {
        return this.sourceType;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final double getTouchAreaOrientation() {
        return this.touchAreaOrientation;
    }

    public final int getTouchIndex() {
        return this.touchIndex;
    }

    public final float getTouchPressure() {
        return this.touchPressure;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray jSONArray = new JSONArray();
        jSONArray.put(this.contextID);
        jSONArray.put(this.eventID);
        jSONArray.put(this.timestamp);
        jSONArray.put(this.eventType);
        // Constant 2 fills index 4, between the event type at index 3 and the hash at index 5; no
        // field changes it.
        jSONArray.put(2);
        jSONArray.put(this.hash);
        jSONArray.put(this.x);
        jSONArray.put(this.y);
        jSONArray.put(this.touchIndex);
        jSONArray.put(this.majorAxis);
        jSONArray.put(this.minorAxis);
        // Indices 11 to 14 are fixed at -1 and index 15 at 0, which puts the pressure at index 16
        // and the orientation last, at index 19.
        jSONArray.put(-1);
        jSONArray.put(-1);
        jSONArray.put(-1);
        jSONArray.put(-1);
        jSONArray.put(0);
        jSONArray.put(this.touchPressure);
        jSONArray.put(this.sourceType);
        jSONArray.put(this.size);
        jSONArray.put(this.touchAreaOrientation);
        return jSONArray;
    }
}
