/*
 * Immutable record of one foreground or background transition, serialised as a positional JSON
 * array of context ID, event ID, timestamp and location.
 */
package com.meltatec.client.android.sdk.collection.collectors.application;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;

public final class ApplicationEventModel extends CollectionItem {
    public final int contextID;
    public final long eventID;
    public final long timestamp;
    public final ApplicationLocation applicationLocation;

    public ApplicationEventModel(
        int contextID,
        long eventID,
        long timestamp,
        ApplicationLocation applicationLocation
    ) {
        this.contextID = contextID;
        this.eventID = eventID;
        this.timestamp = timestamp;
        this.applicationLocation = applicationLocation;
    }

    public final ApplicationLocation getApplicationLocation() {
        return this.applicationLocation;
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
        // Element order is the wire format: readers pick values by index, so reordering these puts
        // breaks them.
        JSONArray json = new JSONArray();
        json.put(contextID);
        json.put(eventID);
        json.put(timestamp);
        // The location is written as its enum ordinal, so FOREGROUND becomes 0 and BACKGROUND 1. A
        // null location throws NullPointerException here.
        json.put(applicationLocation.ordinal());
        return json;
    }
}
