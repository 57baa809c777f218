/*
 * Holds one orientation reading of alpha, beta and gamma with its context ID, event ID and
 * timestamp. It serializes the reading as a keyless positional JSON array for the backend
 * collection. Fields are final and set only in the constructor.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.orientation;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;
import org.json.JSONException;

public final class OrientationEventModel extends CollectionItem{

    public final int contextID;
    public final long eventID;
    public final long timestamp;
    public final double alpha;
    public final double beta;
    public final double gamma;

    public OrientationEventModel(int contextID, long eventID,long timestamp, double alpha, double beta, double gamma) {
        this.contextID = contextID;
        this.eventID = eventID;
        this.timestamp = timestamp;
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray array = new JSONArray();
        array.put(contextID);
        array.put(eventID);
        array.put(timestamp);
        // A constant true always sits at index 3, between timestamp and alpha. The array therefore
        // has seven slots for six fields, with alpha at index 4, beta at 5 and gamma at 6.
        array.put(true);
        // Each of these three puts throws JSONException if its value is NaN or infinite.
        array.put(alpha);
        array.put(beta);
        array.put(gamma);
        return array;
    }

    public final int getContextID() {
        return contextID;
    }

    public final long getEventID() {
        return this.eventID;
    }

    public final double getAlpha() {
        return this.alpha;
    }

    public final double getBeta() {
        return this.beta;
    }

    public final double getGamma() {
        return this.gamma;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

}
