/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the regions of a
 * geofence update.
 */
package com.salesforce.marketingcloud.messages.geofence;

import com.salesforce.marketingcloud.messages.Region;

import java.util.List;

public abstract class GeofenceMessageResponse {

    public abstract List<Region> fences();
}
