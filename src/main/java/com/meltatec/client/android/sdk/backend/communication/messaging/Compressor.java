/*
 * Turns a JSON array into UTF-8 text, gzips it in memory and returns the compressed bytes as one
 * Base64 line.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;

/**
 * Gzips a JSON array and returns it as Base64 text.
 */
public final class Compressor {
    public final String compressToString(JSONArray data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        try {
            gzip.write(data.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            // Closing writes the gzip trailer, so the bytes may only be read after this; reading
            // them earlier gives a truncated stream.
            gzip.close();
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
