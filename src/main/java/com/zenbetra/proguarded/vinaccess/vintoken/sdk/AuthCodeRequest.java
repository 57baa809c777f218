package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeRequest extends JsonRequest {

    public static final String AUTHENTICATION_CODE_KEY = "authenticationCode";
    public static final String APPLICATION_CODE_KEY = "applicationCode";
    public static final String DEVICE_IDENTIFIER_KEY = "deviceIdentifier";

    public String applicationCode;

    /**
     * Constructor.
     * @param uri
     *            The uri to submit
     * @param kekId
     *            The key id
     * @param authCode
     *            The authentication code
     * @param applicationCode The code of the application which requests
     *            the activation
     * @param deviceId
     *            The device identifier
     */
    public AuthCodeRequest(final String uri, final String kekId, final String authCode, final String applicationCode, final String deviceId) {
        super(uri, kekId, authCode, deviceId);
        this.applicationCode = applicationCode;
    }

    /**
     * JSONObject.put replaces any key of the same name already set by the base request. Here the
     * auth code goes out as authenticationCode and the device as deviceIdentifier.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = super.toJson();
        json.put(AUTHENTICATION_CODE_KEY, super.getAuthCode());
        json.put(APPLICATION_CODE_KEY, this.applicationCode);
        json.put(DEVICE_IDENTIFIER_KEY, super.getDeviceId());
        return json;
    }
    /**
     * @return the applicationCode
     */
    public String getApplicationCode() {
        return this.applicationCode;
    }

}
