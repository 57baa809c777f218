package com.meltatec.client.android.sdk.contract.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Lets the host app supply the HTTP connections the SDK sends its messages through.
 */
public interface ICustomHttpClientFactory {
    HttpURLConnection createConnection(URL url) throws IOException;
}
