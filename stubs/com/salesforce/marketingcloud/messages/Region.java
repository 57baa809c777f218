/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): a geofence region.
 */
package com.salesforce.marketingcloud.messages;

import com.salesforce.marketingcloud.location.LatLon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Region {

    private final String id;
    private final String name;
    private final LatLon center;
    private final int radius;

    public Region(String id, String name, LatLon center, int radius) {
        this.id = id;
        this.name = name;
        this.center = center;
        this.radius = radius;
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public LatLon center() {
        return center;
    }

    public int radius() {
        return radius;
    }

    /** Reads the array of regions under a key: [{"id", "name", "center", "radius"}, ...]. */
    public static class ListParser {
        public List<Region> parse(JSONObject json, String key) throws JSONException {
            JSONArray array = json.getJSONArray(key);
            List<Region> regions = new ArrayList<>();
            LatLon.Parser centerParser = new LatLon.Parser();
            for (int i = 0; i < array.length(); i++) {
                JSONObject region = array.getJSONObject(i);
                regions.add(new Region(region.optString("id"), region.optString("name"),
                        centerParser.parse(region, "center"), region.optInt("radius")));
            }
            return regions;
        }
    }
}
