/*
 * A WUP message that opens a new session. Beyond the routing details handed to WupMessage, it can
 * set parameter "c" to "android", and it keeps a settable mandatory flag. Unlike the data, log and
 * CSID messages, its default-argument constructor makes that flag true.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging;

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;
import com.meltatec.client.android.sdk.backend.communication.ServerSession;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StartNewSessionWupMessage extends WupMessage {

    /**
     * Read through getSetServerStateParameters. The constructors here never assign it, so it stays
     * false unless something sets the public field directly.
     */
    public boolean setServerStateParameters;
    public boolean isMandatory;

    public StartNewSessionWupMessage(long transactionId,
                                     String deviceSource,
                                     String api,
                                     String keyName,
                                     ServerSession serverSession,
                                     String httpMethod,
                                     boolean setConfigKey,
                                     ITransmissionResultListener resultHandler,
                                     boolean isMandatory) {
        super(transactionId, deviceSource, api, keyName, serverSession, httpMethod, resultHandler);

        Intrinsics.checkNotNullParameter(deviceSource, "deviceSource");
        Intrinsics.checkNotNullParameter(serverSession, "serverSession");
        Intrinsics.checkNotNullParameter(resultHandler, "resultHandler");

        this.isMandatory = isMandatory;

        // When setConfigKey is false, this constructor adds no "c" parameter.
        if (setConfigKey){
            setConfigKey("android");
        }
    }

    // Default-argument constructor: bit 0x100 in defaultsMask makes isMandatory default to true.
    public StartNewSessionWupMessage(long transactionId,
                                     String deviceSource,
                                     String api,
                                     String keyName,
                                     ServerSession serverSession,
                                     String httpMethod,
                                     boolean setConfigKey,
                                     ITransmissionResultListener resultHandler,
                                     boolean isMandatory,
                                     int defaultsMask,
                                     DefaultConstructorMarker marker) {
        // Example: a mask of 0x100 with isMandatory false gives true, and a mask of 0 leaves it
        // false.
        this(transactionId, deviceSource, api, keyName, serverSession, httpMethod, setConfigKey, resultHandler,
                (defaultsMask & 0x100) != 0 ? true : isMandatory);
    }

    /**
     * Private helper whose only call passes "android", stored under the parameter key "c".
     */
    private final void setConfigKey(String configKey) {
        setParam$sdk_2_18_0_251_release("c", configKey);
    }

    @Override
    public boolean getSetServerStateParameters() {
        return setServerStateParameters;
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
