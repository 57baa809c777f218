/*
 * A Message whose formatted content is the data string given at construction, returned unchanged,
 * with a mandatory flag that stays settable afterward. LogMessageBuilder creates these from
 * compressed log data.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging;

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogMessage extends Message {
    public final String data;
    public boolean isMandatory;

    public LogMessage(
            String data,
            ITransmissionResultListener resultHandler,
            boolean isMandatory) {
        // Null data or resultHandler is rejected. Because data is final, the formatted content
        // cannot change after construction.
        super(resultHandler);
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resultHandler, "resultHandler");
        this.data = data;
        this.isMandatory = isMandatory;
    }

    // Default-argument constructor: bit 4 in defaultsMask makes isMandatory default to false.
    public LogMessage(
            String data,
            ITransmissionResultListener resultHandler,
            boolean isMandatory,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Example: a mask of 4 with isMandatory true gives false, and a mask of 0 keeps true.
        this(data, resultHandler, (defaultsMask & 4) != 0 ? false : isMandatory);
    }

    @Override
    public String getFormatted() {
        return data;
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
