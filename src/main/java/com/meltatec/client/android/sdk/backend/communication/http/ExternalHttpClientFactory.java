/*
 * Hands every SDK connection request to the host app's ICustomHttpClientFactory, so connection
 * setup is wholly the host's; this class adds only a null check.
 */
package com.meltatec.client.android.sdk.backend.communication.http;

import com.meltatec.client.android.sdk.contract.http.ICustomHttpClientFactory;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the SDK's connections through the factory the host app supplied.
 */
public final class ExternalHttpClientFactory {
    public final ICustomHttpClientFactory customHttpClientFactory;

    public ExternalHttpClientFactory(ICustomHttpClientFactory customHttpClientFactory) {
        // Fails at construction, rather than on the first open call, when no factory is given.
        Intrinsics.checkNotNullParameter(customHttpClientFactory, "customHttpClientFactory");
        this.customHttpClientFactory = customHttpClientFactory;
    }

    public final HttpURLConnection open(URL url) throws IOException {
        return customHttpClientFactory.createConnection(url);
    }
}
