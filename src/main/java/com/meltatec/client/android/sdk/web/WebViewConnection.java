package com.meltatec.client.android.sdk.web;

import android.webkit.WebMessagePort;

/**
 * The message channel between the SDK and the script in a hybrid app's WebView (the "slave").
 */
public final class WebViewConnection {

    /**
     * Closes the port of a slave whose keep-alive did not come in time; the page opens a new
     * channel when it reconnects.
     */
    public final void reconnectSlave(WebMessagePortWrapper webMessagePortWrapper) {
        webMessagePortWrapper.close();
    }

    public static final class WebMessagePortWrapper {
        public final WebMessagePort port;

        public WebMessagePortWrapper(WebMessagePort port) {
            this.port = port;
        }

        public final void close() {
            port.close();
        }
    }
}
