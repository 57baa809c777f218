package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * The class responsible for executing HTTP requests using SSL/TLS connections.
 *
 *
 */
public class SecureHttpRequester extends HttpRequester {
    /**
     * The standard logger.
     */
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(SecureHttpRequester.class);

    /**
     * The security context used to initialize the secure HTTP requests.
     */
    public SslHttpRequest securityContext;

    /**
     * Creates a new {@link SecureHttpRequester} that will use the given
     * parameters.
     *
     * @param securityContext
     *            The security context used to initialize the secure HTTP
     *            requests.
     * @param timeout
     *            The timeout to be used on every connection attempt.
     */
    public SecureHttpRequester(SslHttpRequest securityContext, int timeout) {
        // The timeout is in milliseconds and is used for both connect and read.
        super(timeout);

        // Must not be null: openConnection calls it for every connection.
        this.securityContext = securityContext;
    }

    /**
     * Executes an HTTP request using the given parameters.
     *
     * @param actualUrl
     *            The URL to send the request to.
     * @param method
     *            The HTTP method to use for the request.
     * @param body
     *            The content to include with the request. Can be NULL for
     *            requests containing no body.
     * @param extraHeaders
     *            Any additional headers to be used with the request.
     * @return The response of the HTTP request.
     * @throws IOException
     *             If there is an error while sending the request.
     */
    @Override
    public HttpResponse execute(String actualUrl,
                                HttpMethod method,
                                String body,
                                Map<String, String> extraHeaders) throws IOException {
        HttpsURLConnection connection = null;
        OutputStream os = null;
        HttpResponse result;
        HttpStatus status;
        String message;

        try {
            // Calls the overridden openConnection below, so SSL settings are in place before any
            // header or body is written.
            connection = openConnection(new URL(actualUrl));

            connection.setRequestMethod(method.name());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Connection", "keep-alive");

            if (extraHeaders != null) {
                for (Map.Entry<String, String> extraHeader : extraHeaders.entrySet()) {
                    connection.setRequestProperty(extraHeader.getKey(), extraHeader.getValue());
                }
            }

            if (body != null) {
                connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");

                byte[] data = body.getBytes(charset);

                connection.setFixedLengthStreamingMode(data.length);

                os = new BufferedOutputStream(connection.getOutputStream());

                os.write(data);
                os.flush();
            }

            connection.connect();

            status = getStatus(connection);
            message = readResponseMessage(connection);

            LOG.debug(method.name() +
                    " request for \"" +
                    actualUrl +
                    "\" resulted in " +
                    status.getCode() +
                    " (" +
                    message +
                    ")");

            message = readResponseBody(connection, charset);

            result = new HttpResponse(message, status);

            return result;
        } finally {
            if (os != null) {
                os.close();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Opens a secure HTTP connection to the given URL.
     *
     * @param url
     *            The URL to open the connection to.
     * @return The secure HTTP connection.
     * @throws IOException
     *             If there is an error while opening the connection.
     */
    @Override
    public HttpsURLConnection openConnection(URL url) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

        connection.setReadTimeout(timeout);
        connection.setConnectTimeout(timeout);

        try {
            // HTTPS settings only take effect on a connection that has not connected yet, so this
            // runs before execute touches it.
            securityContext.configureSsl(connection);

            return connection;
        } catch (SslContextException exc) {
            // Wrapping keeps the IOException signature. handleRetryFailure recognises the
            // SslContextException cause and reports it as 3121.
            throw new IOException(exc.getMessage(), exc);
        }
    }
}
