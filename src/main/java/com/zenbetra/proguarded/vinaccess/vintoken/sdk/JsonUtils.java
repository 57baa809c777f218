/*
 * Converts org.json objects: toMap walks the keys recursively into HashMaps and turns
 * JSONObject.NULL into null.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * The object's members as a map; nested objects become maps themselves.
	 */
	public static Map<String, Object> toMap(JSONObject json) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.get(key);
			// Only objects are converted; arrays stay JSONArray, and any objects inside them are
			// left as they are.
			if (value instanceof JSONObject) {
				value = toMap((JSONObject) value);
			} else if (value == JSONObject.NULL) {
				value = null;
			}
			map.put(key, value);
		}
		return map;
	}

	public static String getStringOrDefault(JSONObject json, String key, String _default) {
		// Absent or JSON-null keys give the default; other non-string values come back as
		// optString's text.
		return json.has(key) && !json.isNull(key) ? json.optString(key, _default) : _default;
	}
}
