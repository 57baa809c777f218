package com.meltatec.client.android.sdk.backend.communication;

import org.json.JSONObject;

/**
 * Told the outcome of one message sent to the server; called on the sending thread.
 */
public interface ITransmissionResultListener {
    void onSuccess(JSONObject response);

    void onFailure(Exception error);
}
