/*
 * A WUP message that carries one data string, placed as the single element of a JSON array under
 * the "d" parameter, plus a mandatory flag that callers can read and change after construction.
 * The constructor hands the routing details and listener to WupMessage, then sets that parameter.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging;

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;
import com.meltatec.client.android.sdk.backend.communication.ServerSession;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class DataWupMessage extends WupMessage {
    public boolean isMandatory;

    public DataWupMessage(
            long transactionId,
            String deviceSource,
            String api,
            String keyName,
            ServerSession serverSession,
            String httpMethod,
            String data,
            ITransmissionResultListener resultHandler,
            boolean isMandatory) {
        super(transactionId, deviceSource, api, keyName, serverSession, httpMethod, resultHandler);
        // These checks can only follow super(...), which Java requires first, so a null data or
        // resultHandler still fails construction here, after the superclass has run.
        Intrinsics.checkNotNullParameter(deviceSource, "deviceSource");
        Intrinsics.checkNotNullParameter(serverSession, "serverSession");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resultHandler, "resultHandler");

        this.isMandatory = isMandatory;
        setData(data);
    }

    // Default-argument constructor: bit 0x100 in defaultsMask makes isMandatory default to false.
    public DataWupMessage(
            long transactionId,
            String deviceSource,
            String api,
            String keyName,
            ServerSession serverSession,
            String httpMethod,
            String data,
            ITransmissionResultListener resultHandler,
            boolean isMandatory,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Example: with isMandatory true, a mask of 0x100 yields false, while a mask of 0 or 0x80
        // passes true through.
        this(transactionId, deviceSource, api, keyName, serverSession, httpMethod, data, resultHandler,
                (defaultsMask & 0x100) != 0 ? false : isMandatory);
    }

    private final void setData(String data) {
        JSONArray dataArray = new JSONArray();
        // A data string "x" is sent as ["x"], not as a bare string, so the receiver always gets an
        // array under "d".
        dataArray.put(data);

        setParam$sdk_2_18_0_251_release("d", dataArray);
    }

    @Override
    public boolean isMandatory() {
        return isMandatory;
    }

    @Override
    public void setMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }
}
