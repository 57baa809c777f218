/*
 * A WUP message with no payload of its own. It passes the routing details and result listener to
 * WupMessage and adds only a mandatory flag, which the default-argument constructor sets to false
 * and setMandatory can change later.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging;

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;
import com.meltatec.client.android.sdk.backend.communication.ServerSession;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCsidWupMessage extends WupMessage {
    public boolean isMandatory;

    public UpdateCsidWupMessage(long transactionId,
                                String deviceSource,
                                String api,
                                String keyName,
                                ServerSession serverSession,
                                String httpMethod,
                                ITransmissionResultListener resultHandler,
                                boolean isMandatory) {
        super(transactionId, deviceSource, api, keyName, serverSession, httpMethod, resultHandler);

        // deviceSource, serverSession and resultHandler must be non-null. These checks run after
        // super(...) because Java requires that call first, so the superclass receives the values
        // before any null is rejected.
        Intrinsics.checkNotNullParameter(deviceSource, "deviceSource");
        Intrinsics.checkNotNullParameter(serverSession, "serverSession");
        Intrinsics.checkNotNullParameter(resultHandler, "resultHandler");

        this.isMandatory = isMandatory;
    }

    // Default-argument constructor: bit 0x80 in defaultsMask makes isMandatory default to false.
    public UpdateCsidWupMessage(long transactionId,
                                String deviceSource,
                                String api,
                                String keyName,
                                ServerSession serverSession,
                                String httpMethod,
                                ITransmissionResultListener resultHandler,
                                boolean isMandatory,
                                int defaultsMask,
                                DefaultConstructorMarker marker) {
        // Example: a mask of 0x80 with isMandatory true gives false, while a mask of 0x100 has no
        // effect here and keeps true.
        this(transactionId, deviceSource, api, keyName, serverSession, httpMethod, resultHandler,
                (defaultsMask & 0x80) != 0 ? false : isMandatory);
    }

    @Override
    public boolean isMandatory() {
        return isMandatory;
    }

    /**
     * Changing the flag affects only later reads of isMandatory; nothing else in this class
     * depends on it.
     */
    @Override
    public void setMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }
}
