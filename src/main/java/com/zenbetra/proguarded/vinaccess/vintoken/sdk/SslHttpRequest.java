package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Applies the socket factory and host name verifier prepared by SecureConnectionConfig to a single
 * HTTPS connection.
 */
public class SslHttpRequest extends SecureConnectionConfig {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(SslHttpRequest.class);
    /**
     * Default constructor
     *
     * @param certMap
     *            The certMap to be applied
     * @param connectionSettings
     *            The connectionSettings containing possible additional connection configurations
     * @throws SslContextException
     */
    public SslHttpRequest(final CertMap certMap, final Map<String, String> connectionSettings)
            throws SslContextException {
        super(certMap, connectionSettings);
    }

    /**
     * Sets the SSL context
     * @param request The url connection of the request which must be secured
     * @throws SslContextException
     */
    public void configureSsl(final HttpsURLConnection request) throws SslContextException {
        // HttpsURLConnection uses these settings only for a connection not yet established, so
        // call this before connecting or reading.
        LOG.trace("Setting SSL Context for Connection [" + request.getURL().toString() + "]");
        // Sets the host name verifier and custom SSL socket factory
        request.setHostnameVerifier(this.hostnameVerifier);
        request.setSSLSocketFactory(this.sslContextFactory.createSocketFactory());
    }
}
