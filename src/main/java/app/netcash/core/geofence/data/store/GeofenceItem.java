/*
 * Holds one geofence's name, radius and center location as public fields, each also settable
 * through a plain setter, with no checks or other behavior.
 */
package app.netcash.core.geofence.data.store;

import com.google.android.gms.maps.model.LatLng;

/**
 * One geofence region received from the marketing SDK.
 */
public class GeofenceItem {
    public String name;
    public int radius;
    public LatLng location;

    public void setName(String name) {
        this.name = name;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
