/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): a point given by
 * latitude and longitude.
 */
package com.salesforce.marketingcloud.location;

import org.json.JSONException;
import org.json.JSONObject;

public class LatLon {

    private final double latitude;
    private final double longitude;

    public LatLon(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double latitude() {
        return latitude;
    }

    public double longitude() {
        return longitude;
    }

    /** Reads the object under a key: {"latitude": .., "longitude": ..}. */
    public static class Parser {
        public LatLon parse(JSONObject json, String key) throws JSONException {
            JSONObject point = json.getJSONObject(key);
            return new LatLon(point.getDouble("latitude"), point.getDouble("longitude"));
        }
    }
}
