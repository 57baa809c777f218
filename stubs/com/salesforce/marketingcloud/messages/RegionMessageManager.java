/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): geofence and
 * proximity messaging. The stand-in watches no location and so never calls the listener.
 */
package com.salesforce.marketingcloud.messages;

import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse;

public class RegionMessageManager {

    public interface GeofenceMessageResponseListener {
        void onGeofenceMessageResponse(GeofenceMessageResponse response);
    }

    public void enableGeofenceMessaging() {
    }

    public void enableProximityMessaging() {
    }

    public void registerGeofenceMessageResponseListener(GeofenceMessageResponseListener listener) {
    }
}
