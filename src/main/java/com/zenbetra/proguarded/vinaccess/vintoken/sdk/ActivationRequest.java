package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Simple entity class for storing activation information
 */
public class ActivationRequest extends JsonRequest {
    public static final String ACTIVATION_DATA_KEY = "activationData";
    public static final String AUTH_CODE_HASH_KEY = "authCodeHash";
    public static final String DEVICE_ID_KEY = "deviceId";

    public String authCodeHash;

    /**
     * Constructor.
     * @param uri
     *            The uri to submit
     * @param kekId
     *            The key id
     * @param authCode
     *            The value sent as activation data
     * @param authCodeHash the  hash of the authCode
     * @param deviceId
     *            The device identifier
     */
    public ActivationRequest(final String uri, final String kekId, final String authCode, final String authCodeHash, final String deviceId) {
        super(uri, kekId, authCode, deviceId);
        this.authCodeHash = authCodeHash;
    }

    /**
     * The base auth code goes out as activationData, with the device as deviceId. These key names
     * differ from those AuthCodeRequest uses for the same fields.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = super.toJson();
        json.put(AUTH_CODE_HASH_KEY, this.authCodeHash);
        json.put(ACTIVATION_DATA_KEY, super.getAuthCode());
        json.put(DEVICE_ID_KEY, super.getDeviceId());
        return json;
    }

    /**
     * @return the authCodeHash
     */
    public String getAuthCodeHash() {
        return this.authCodeHash;
    }
}
