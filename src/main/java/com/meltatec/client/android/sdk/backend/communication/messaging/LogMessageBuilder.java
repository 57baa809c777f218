package com.meltatec.client.android.sdk.backend.communication.messaging;

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;

import f.l.b.d_2;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public final class LogMessageBuilder {

    public final Compressor compressor;

    public LogMessageBuilder(Compressor compressor) {
        d_2.e(compressor, "compressor");
        this.compressor = compressor;
    }

    /**
     * Log messages built here are always non-mandatory. A compression failure throws before any
     * message exists.
     */
    public final LogMessage build(ITransmissionResultListener resultHandler, JSONArray logData) throws IOException, JSONException {
        String compressedData;
        d_2.e(resultHandler, "resultHandler");
        d_2.e(logData, "logData");
        compressedData = compressor.compressToString(logData);
        return new LogMessage(compressedData, resultHandler, false);
    }
}
