/*
 * Compresses a JSON array of log entries into a string with the injected Compressor, then wraps
 * that string in a LogMessage that starts out not mandatory.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging;

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public final class LogMessageBuilder {

    public final Compressor compressor;

    public LogMessageBuilder(Compressor compressor) {
        Intrinsics.checkNotNullParameter(compressor, "compressor");
        this.compressor = compressor;
    }

    public final LogMessage build(ITransmissionResultListener resultHandler, JSONArray logData) throws IOException, JSONException {
        String compressedData;
        Intrinsics.checkNotNullParameter(resultHandler, "resultHandler");
        Intrinsics.checkNotNullParameter(logData, "logData");
        // An IOException or JSONException from compression propagates, and no message is created
        // in that case.
        compressedData = compressor.compressToString(logData);
        // The flag starts false, and setMandatory on the returned message can change it later.
        return new LogMessage(compressedData, resultHandler, false);
    }
}
