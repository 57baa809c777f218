/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): writes a date into
 * a JSON object as ISO 8601 text; a null date leaves the key out.
 */
package com.salesforce.marketingcloud.util;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonDateWriter {

    public void putDate(JSONObject json, String key, Date date) {
        if (date == null) return;
        try {
            json.put(key, DateUtils.format(date));
        } catch (JSONException ignored) {
        }
    }
}
