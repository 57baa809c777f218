/*
 * Holds one device orientation reading as an immutable record and serializes it as a positional
 * JSON array. Readers of that array depend on the order contextID, eventID, timestamp,
 * orientation.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.orientation;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;

public final class DeviceOrientationModel extends CollectionItem {
  public final int contextID;
  public final long eventID;
  public final long timestamp;
  public final int orientation;

  public DeviceOrientationModel(int contextID, long eventID, long timestamp, int orientation) {
    this.contextID = contextID;
    this.eventID = eventID;
    this.timestamp = timestamp;
    this.orientation = orientation;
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

  public final int getOrientation() {
    return orientation;
  }

  @Override
  public JSONArray toJSONArray() {
    JSONArray $this$apply = new JSONArray();

    // Array positions are fixed (index 0 context, 1 event, 2 timestamp, 3 orientation), so
    // reordering these puts breaks any consumer that reads by index.
    $this$apply.put(contextID);
    $this$apply.put(eventID);
    $this$apply.put(timestamp);
    $this$apply.put(orientation);


    return $this$apply;
  }
}
