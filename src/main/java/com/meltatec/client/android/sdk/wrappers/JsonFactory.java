/*
 * Hands out new, empty org.json objects and arrays, a fresh instance on each call.
 */
package com.meltatec.client.android.sdk.wrappers;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonFactory {
    public final JSONObject createJson() {
        return new JSONObject();
    }

    public final JSONArray createJArray() {
        return new JSONArray();
    }
}
