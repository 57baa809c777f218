/*
 * Holds four request values and renders them as a JSON body. getBody serializes whatever toJson
 * returns, so a subclass's toJson override also changes the body.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON enrollment request body. Subclasses add or replace members in toJson.
 */
public abstract class JsonRequest {
    public static final String APPLICATION_CODE_KEY = "applicationCode";
    public static final String ACTIVATION_DATA_KEY = "activationData";
    public static final String SALT_KEY = "salt";
    public static final String APP_DATA_KEY = "appData";

    public String uri;
    public String kekId;
    public String authCode;
    public String deviceId;

    public JsonRequest(final String uri, final String kekId, final String authCode, final String deviceId) {
        this.uri = uri;
        this.kekId = kekId;
        this.authCode = authCode;
        this.deviceId = deviceId;
    }

    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        // The fields go under the key constants as written: uri as applicationCode, kekId as
        // activationData, authCode as salt and deviceId as appData. A null field leaves its key
        // out, since JSONObject.put with null removes the key.
        json.put(APPLICATION_CODE_KEY, this.uri);
        json.put(ACTIVATION_DATA_KEY, this.kekId);
        json.put(SALT_KEY, this.authCode);
        json.put(APP_DATA_KEY, this.deviceId);
        return json;
    }

    public String getBody() throws JSONException {
        return toJson().toString();
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getDeviceId() {
        return this.deviceId;
    }
}
