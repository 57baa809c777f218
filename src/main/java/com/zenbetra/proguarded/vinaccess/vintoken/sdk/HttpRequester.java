package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

/**
 * HttpRequester is the class responsible for doing HTTP connections.
 */
public class HttpRequester {
    /**
     * The default charset used for encoding strings into bytes.
     */
    public static final String DEFAULT_CHARSET = "UTF-8";
    /**
     * The standard logger.
     */
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(HttpRequester.class);
    /**
     * The timeout, in milliseconds, to be used for connecting to the endpoint.
     */
    public int timeout;
    /**
     * The charset used for encoding strings into bytes.
     */
    public String charset;

    /**
     * Creates a new {@link HttpRequester} that will use the given parameters.
     *
     * @param timeout The timeout to be used on every connection attempt.
     */
    public HttpRequester(int timeout) {
        // Strings are encoded as UTF-8 unless another charset is given.
        this(timeout, DEFAULT_CHARSET);
    }

    /**
     * Creates a new {@link HttpRequester} that will use the given parameters.
     *
     * @param timeout The timeout to be used on every connection attempt.
     * @param charset The charset to be used for encoding strings into bytes.
     */
    public HttpRequester(int timeout, String charset) {
        this.timeout = timeout;
        this.charset = charset;
    }

    /**
     * Returns the status code of response in the given connection.
     *
     * @param connection The connection to be inspected for the status.
     * @return The status code of the response in the connection.
     * @throws IOException If there is a connection error while retrieving the
     *         response code.
     */
    public static HttpStatus getStatus(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();

        return HttpStatus.fromCode(code);
    }

    /**
     * Reads into a String the contents of the given input stream, using the
     * given charset.
     *
     * @param is The input stream to be read.
     * @param charset The charset to decode the bytes into <code>String</code>.
     * @return A <code>String</code> representative of the contents of the given
     *         input stream.
     */
    public static String readStream(InputStream is, String charset) {
        // A null stream gives a null body rather than an exception; getErrorStream can return
        // null.
        if (is == null) {
            return null;
        }

        Scanner scanner = new Scanner(is, charset);
        StringBuilder result = new StringBuilder();

        // nextLine drops line terminators and the lines are joined with no separator, so "a\nb"
        // comes back as "ab".
        while (scanner.hasNextLine()) {
            result.append(scanner.nextLine());
        }

        // Closing the Scanner also closes the underlying stream.
        scanner.close();

        return result.toString();
    }

    /**
     * Reads the HTTP response body and returns it as a String.
     *
     * @param connection The connection to be inspected for the response body.
     * @param charset The charset for decoding the body into String.
     * @return The response body, or NULL when the response is informational or
     *         the response code is <code>204</code> (No Content) or
     *         <code>304</code> (Not Modified).
     * @throws IOException If there is a connection error while retrieving the
     *         response body.
     */
    public static String readResponseBody(HttpURLConnection connection, String charset) throws IOException {
        HttpStatus status = getStatus(connection);

        // These statuses carry no body, so the streams are never opened for them.
        if (status.isInformational() || status == HttpStatus.NO_CONTENT || status == HttpStatus.NOT_MODIFIED) {
            return null;
        }

        InputStream is = null;
        // For error statuses getInputStream throws, so any non-success status is read from the
        // error stream instead.
        try {
            is = isErrorStatus(status) ? connection.getErrorStream() : connection.getInputStream();

            return readStream(is, charset);
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * Checks whether the given status code is an error status (not an
     * error-class status but any status that is not a success one).
     *
     * @param status The status to be checked.
     * @return True when the status is not a success one. False, otherwise.
     */
    public static boolean isErrorStatus(HttpStatus status) {
        return !status.isSuccess();
    }

    /**
     * Returns the response message for the passed connection.
     *
     * @param connection The connection to be inspected for retrieving the
     *        response message.
     * @return The message of the response.
     * @throws IOException If there is a connection error while retrieving the
     *         response message.
     */
    public static String readResponseMessage(HttpURLConnection connection) throws IOException {
        return connection.getResponseMessage();
    }

    /**
     * Executes an HTTP request using the given parameters.
     *
     * @param actualUrl The URL to send the request to.
     * @param method The HTTP method to use for the request.
     * @param body The content to include with the request. Can be NULL for
     *        requests containing no body.
     * @param extraHeaders Any additional headers to be used with the request.
     * @return The response of the HTTP request.
     * @throws IOException If there is an error while sending the request.
     */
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
            // openConnection is overridable, and SecureHttpRequester configures SSL there before
            // any request property is set.
            connection = openConnection(new URL(actualUrl));

            // The enum constant name is sent as the HTTP verb, so constant names must be valid
            // method names.
            connection.setRequestMethod(method.name());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Connection", "keep-alive");

            // Extra headers are applied after the defaults, so they can replace Accept and
            // Connection. Content-Type below still overrides them whenever there is a body.
            if (extraHeaders != null) {
                for (Map.Entry<String, String> extraHeader : extraHeaders.entrySet()) {
                    connection.setRequestProperty(extraHeader.getKey(), extraHeader.getValue());
                }
            }

            if (body != null) {
                // The header always declares utf-8, so charset must stay UTF-8 for the body bytes
                // to match it.
                connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");

                byte[] data = body.getBytes(charset);

                // The length is the encoded byte count, not the character count: "ñ" is 1 char but
                // 2 UTF-8 bytes. It must be set before getOutputStream.
                connection.setFixedLengthStreamingMode(data.length);

                os = new BufferedOutputStream(connection.getOutputStream());

                os.write(data);
                os.flush();
            }

            // Has no effect if getOutputStream already connected; the response is fetched by
            // getResponseCode below.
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

            // message is reused here: from this point it holds the body, not the status text.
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
     * Execute a POST HTTP request to the given URL, including the given
     * request body, using the given extra headers when opening the connection.
     *
     * @param url The URL to open the connection to send the request to.
     * @param requestBody The content to include with the POST HTTP request.
     * @param extraHeaders The additional headers to be used when opening the
     *        connection for sending the request.
     * @return The response of the POST HTTP request.
     * @throws IOException If there is an error while sending the request.
     */
    public HttpResponse post(String url,
                             String requestBody,
                             Map<String, String> extraHeaders) throws IOException {
        return execute(url, HttpMethod.POST, requestBody, extraHeaders);
    }

    /**
     * Execute a GET HTTP request to the given URL, using the given extra headers
     * when opening the connection.
     *
     * @param url The URL to open the connection to send the request to.
     * @param extraHeaders The additional headers to be used when opening the
     *        connection for sending the request.
     * @return The response of the GET HTTP request.
     * @throws IOException If there is an error while sending the request.
     */
    public HttpResponse get(String url,
                            Map<String, String> extraHeaders) throws IOException {
        return execute(url, HttpMethod.GET, null, extraHeaders);
    }

    /**
     * Opens a secure HTTP connection to the given URL.
     *
     * @param url The URL to open the connection to.
     * @return The secure HTTP connection.
     * @throws IOException If there is an error while opening the connection.
     */
    public HttpsURLConnection openConnection(URL url) throws IOException {
        // Only https URLs work; a plain http URL yields a connection that fails this cast with
        // ClassCastException.
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

        // The same millisecond value bounds both connecting and each read; 0 means wait
        // indefinitely.
        connection.setReadTimeout(timeout);
        connection.setConnectTimeout(timeout);

        return connection;
    }

    /**
     * Execute a PUT HTTP request to the given URL, including the given
     * request body, using the given extra headers when opening the connection.
     *
     * @param url The URL to open the connection to send the request to.
     * @param requestBody The content to include with the PUT HTTP request.
     * @param extraHeaders The additional headers to be used when opening the
     *        connection for sending the request.
     * @return The response of the PUT HTTP request.
     * @throws IOException If there is an error while sending the request.
     */
    public HttpResponse put(String url, String requestBody, Map<String, String> extraHeaders) throws IOException {
        return execute(url, HttpMethod.PUT, requestBody, extraHeaders);
    }
}
