/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): writes a list of
 * strings into a JSON object as an array; a null list leaves the key out.
 */
package com.salesforce.marketingcloud.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonListWriter {

    public void putStringList(JSONObject json, String key, List<String> values) {
        if (values == null) return;
        try {
            json.put(key, new JSONArray(values));
        } catch (JSONException ignored) {
        }
    }
}
