package com.meltatec.client.android.sdk.backend.communication.messaging;

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;

/**
 * Something sent to the server: its body and who is told how the sending went.
 */
public abstract class Message {
    public final ITransmissionResultListener resultHandler;

    public Message(ITransmissionResultListener resultHandler) {
        this.resultHandler = resultHandler;
    }

    public final ITransmissionResultListener getResultHandler() {
        return resultHandler;
    }

    public abstract String getFormatted();

    /**
     * A mandatory message is sent again when sending fails.
     */
    public abstract boolean isMandatory();

    public abstract void setMandatory(boolean isMandatory);
}
