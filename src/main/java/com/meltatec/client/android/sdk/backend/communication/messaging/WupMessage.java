/*
 * Builds the JSON text of a server message: each getFormatted call starts from a fresh object
 * holding the message kind, transaction id, device source and the session's identifiers, then
 * copies in the parameters that subclasses stored through setParam. Session values are read when
 * the message is formatted, not when it is created, so the text reflects the session as it stands
 * at that moment.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging;

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;
import com.meltatec.client.android.sdk.backend.communication.ServerSession;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A WUP message: a JSON body naming the message kind, the customer and its session, plus the
 * parameters the subclass sets ("d" data, "c" config key).
 */
public abstract class WupMessage extends Message {
    public final long transactionId;
    public final String deviceSource;
    public final String api;
    public final String keyName;
    public final ServerSession serverSession;
    public final String httpMethod;
    public final JSONObject params = new JSONObject();

    public WupMessage(long transactionId, String deviceSource, String api, String keyName, ServerSession serverSession,
            String httpMethod, ITransmissionResultListener resultHandler) {
        super(resultHandler);
        this.transactionId = transactionId;
        this.deviceSource = deviceSource;
        this.api = api;
        this.keyName = keyName;
        this.serverSession = serverSession;
        this.httpMethod = httpMethod;
    }

    public final String getApi() {
        return api;
    }

    public final String getHttpMethod() {
        return httpMethod;
    }

    public final void setParam$sdk_2_18_0_251_release(String name, Object value) {
        try {
            params.put(name, value);
        } catch (JSONException e) {
            // JSONObject.put rejects, for instance, a NaN or infinite number; that failure
            // surfaces at the caller as an unchecked argument error.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Whether the body carries the server's session state (sid, sts, std); a message that opens a
     * new session leaves them out.
     */
    public boolean getSetServerStateParameters() {
        return true;
    }

    @Override
    public String getFormatted() {
        try {
            JSONObject body = new JSONObject();
            body.put("type", keyName);
            body.put("tid", transactionId);
            body.put("ds", deviceSource);
            body.put("cid", serverSession.getCid());
            // putOpt leaves the key out when the value is null, so an absent customer session id
            // produces no csid field rather than a null one.
            body.putOpt("csid", serverSession.getCsid());
            if (getSetServerStateParameters()) {
                body.putOpt("sid", serverSession.getSid());
                body.putOpt("sts", serverSession.getSts());
                body.putOpt("std", serverSession.getStd());
            }
            // Parameters are copied last, so a parameter with the same name as a header field,
            // e.g. "tid", replaces the header value in the output.
            Iterator<String> names = params.keys();
            while (names.hasNext()) {
                String name = names.next();
                body.put(name, params.get(name));
            }
            return body.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
