package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;

/**
 * The {@code RetryingServiceClient} class provides a base implementation for
 * service clients that will retry (until reaching a computed limit) sending any
 * given request to an endpoint list.
 * </p>
 *
 * The endpoint used for each attempt is obtained from the endpoint list.
 * </p>
 *
 * The maximum number of retries is set by {@link #refreshRetryLimit()}.
 * </p>
 */
public class RetryingServiceClient {

    /**
     * Milliseconds, as HttpRequester passes it to both the connect and the read timeout: 60 * 1000
     * = 60000.
     */
    public static final int DEFAULT_TIMEOUT = 60 * 1000; // 60 SECONDS

    /**
     * The standard logger.
     */
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(RetryingServiceClient.class);

    /**
     * The established minimum for number of retries to be attempted.
     */
    public static final int MIN_RETRIES = 1;

    /**
     * The list of endpoints that will be used for send requests.
     */
    public EndpointList serviceUrls = null;

    /**
     * The number of retries that will be attempted.
     */
    public int retries;

    /**
     * The timeout for each retry attempt.
     */
    public int timeout;

    /**
     * Creates a new {@code RetryingServiceClient} with the default timeout of
     * 60 seconds; {@link #DEFAULT_TIMEOUT}
     */
    public RetryingServiceClient() {
        // The timeout applies to each attempt on its own, so N attempts can take up to N times
        // this value.
        this(DEFAULT_TIMEOUT);
    }

    /**
     * Creates a new {@code RetryingServiceClient} with the given timeout.
     *
     * @param timeout
     *            The timeout for each connection attempt.
     */
    public RetryingServiceClient(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Sends the given content, with the given headers, using the given SSL
     * context through the given HTTP method.
     * </p>
     *
     * The actual URL any given request will be sent to is obtained by calling
     * on the underlying {@link #serviceUrls serviceUrls} list until an endpoint
     * returns a response (without any exceptions).
     * </p>
     *
     * At most as many attempts as specified by the {@link #retries retries}
     * counter are made, unless a response is obtained before that.
     *
     * @param content
     *            The content that will be sent to the endpoints.
     * @param headers
     *            The headers will be appended to any given request.
     * @param sslContext
     *            The {@link SslHttpRequest} instance that will be used to
     *            configure the SSL connection for the send operation.
     * @param method
     *            The HTTP method to be used for performing the requests.
     * @return The response of the first successful attempt.
     * @throws ConnectionTimeoutException
     *             If no attempt succeeds.
     */
    public HttpResponse send(String content,
                             Map<String, String> headers,
                             SslHttpRequest sslContext,
                             HttpMethod method) throws ConnectionTimeoutException {
        String actualUrl;
        int countRetries = 0;
        int retryLimit = retries;

        LOG.info("About to call enroll service...");

        while (countRetries < retries) {
            countRetries++;

            actualUrl = serviceUrls.next();

            LOG.info(
                    "Try [" +
                            countRetries +
                            "/" +
                            this.retries +
                            "]: Service URL: [" +
                            actualUrl +
                            "]");

            // A new requester is built for each attempt, so nothing is carried between attempts
            // except sslContext and timeout.
            SecureHttpRequester requester = new SecureHttpRequester(sslContext, timeout);

            try {
                HttpResponse response = requester.execute(actualUrl, method, content, headers);
                retries = retryLimit;
                return response;

            } catch (Exception exc) {
                // On the last allowed attempt handleRetryFailure either throws or raises retries
                // by one. If it raises the limit, countRetries < retries holds again and the loop
                // makes one more attempt.
                if (countRetries >= retries) {
                    handleRetryFailure(exc, countRetries);
                } else {
                    LOG.error("Error connecting to service [" + exc + "]. Retrying...");
                }
            }
        }

        // Reached only when retries was zero or negative on entry. Inside the loop, every failure
        // either throws or raises the limit above countRetries.
        throw new ConnectionTimeoutException(3122, 19, "Uncaught exception.");
    }

    /**
     * Refreshes the maximum retries that will be made for sending HTTP requests
     * to the endpoint list when calling
     * {@link #send(String, Map, SslHttpRequest, HttpMethod)}.
     * </p>
     *
     * The limit is computed from the size of the {@link #serviceUrls serviceUrls}
     * list, or set to the minimum number of retries when there is no list.
     */
    public void refreshRetryLimit() {
        if (serviceUrls != null) {
            retries = MIN_RETRIES * serviceUrls.size();
        } else {
            // Without a list, retries falls back to MIN_RETRIES.
            retries = MIN_RETRIES;
        }
    }

    /**
     * Handles a generic exception thrown while trying to connect to the
     * endpoint list.
     *
     * @param ex
     *            The exception thrown during the operation.
     * @param retryCount
     *            The number of retries made.
     * @throws ConnectionTimeoutException
     *             Thrown for the given exception unless one more retry is
     *             allowed.
     */
    public void handleRetryFailure(Exception ex, int retryCount) throws ConnectionTimeoutException {
        final String message = "Retry limit reached trying connection. Last error: " + ex;
        ExceptionInspector insp = new ExceptionInspector(ex);

        // The order of these checks decides the code. An interrupted exception is classified here
        // even if a later branch would also match.
        if (insp.isInterrupted()) {
            if (insp.isSocket()) {
                // The extra attempt is granted only on the first failure while the limit is still
                // 1. Example: retries = 1 and the first attempt fails, so retries becomes 2. If
                // attempt 2 also fails, retryCount = 2 and the exception is thrown.
                if (retryCount == 1 && retries == 1) {
                    LOG.error("Error connecting to service [" + ex + "]. Retrying...");

                    retries++;
                } else {
                    // Resets the limit before throwing, so an increment from this send call does
                    // not carry into the next one.
                    refreshRetryLimit();
                    throw new ConnectionTimeoutException(
                            3122,
                            8,
                            message,
                            ex);
                }
            } else {
                throw new ConnectionTimeoutException(
                        3122,
                        9,
                        message,
                        ex);
            }
        } else if (insp.isSocket()) {
            if (retryCount == 1 && retries == 1) {
                LOG.error("Error connecting to service [" + ex + "]. Retrying...");

                retries++;
            } else {
                refreshRetryLimit();

                // Connection reset is tested before socket closed, giving codes 10, 11 and then 12
                // for any other socket error.
                if (insp.isConnectionReset()) {
                    throw new ConnectionTimeoutException(
                            3122,
                            10,
                            message,
                            ex);
                } else if (insp.isSocketClosed()) {
                    throw new ConnectionTimeoutException(
                            3122,
                            11,
                            message,
                            ex);
                } else {
                    throw new ConnectionTimeoutException(
                            3122,
                            12,
                            message,
                            ex);
                }
            }
        } else if (insp.isUnknownHost()) {
            throw new ConnectionTimeoutException(
                    3122,
                    13,
                    message,
                    ex);
        } else if (insp.isSsl()) {
            // Handshake failures are tested first. Peer-unverified maps to 3124/2 here and in the
            // runtime branch, so both paths report the same code.
            if (insp.isSslHandshake()) {
                throw new ConnectionTimeoutException(
                        3126,
                        5,
                        message,
                        ex);
            } else if (insp.isPeerUnverified()) {
                throw new ConnectionTimeoutException(
                        3124,
                        2,
                        message,
                        ex);
            } else {
                throw new ConnectionTimeoutException(
                        3126,
                        6,
                        message,
                        ex);
            }
        } else if (insp.isIo()) {
            // SecureHttpRequester.openConnection wraps SslContextException in an IOException, so
            // SSL setup failures arrive here and are reported as 3121.
            if (insp.isHostnameNotVerified()) {
                throw new ConnectionTimeoutException(
                        3125,
                        message,
                        ex);
            } else if (insp.hasCause() && ex.getCause() instanceof SslContextException)
                throw new ConnectionTimeoutException(
                        3121,
                        message,
                        ex);
            else {
                throw new ConnectionTimeoutException(
                        3122,
                        14,
                        message,
                        ex);
            }
        } else if (insp.isKeyManagement()) {
            throw new ConnectionTimeoutException(3126,
                    7,
                    message,
                    ex);
        } else if (insp.isNoSuchAlgorithm()) {
            throw new ConnectionTimeoutException(3126,
                    8,
                    message,
                    ex);
        } else if (insp.isGeneralSecurity()) {
            throw new ConnectionTimeoutException(3126,
                    9,
                    message,
                    ex);
        } else if (insp.isRuntime()) {
            // Runtime exceptions are sorted by their specific kind, and those that match none fall
            // back to 3122/17.
            if (insp.isSecurity()) {
                throw new ConnectionTimeoutException(3126,
                        10,
                        message,
                        ex);
            } else if (insp.isPeerUnverified()) {
                throw new ConnectionTimeoutException(3124,
                        2,
                        message,
                        ex);
            } else if (insp.isCertificateExpired()) {
                throw new ConnectionTimeoutException(3123,
                        2,
                        message,
                        ex);
            } else if (insp.isCertificateNotYetValid()) {
                throw new ConnectionTimeoutException(3123,
                        4,
                        message,
                        ex);
            } else if (insp.isParse()) {
                throw new ConnectionTimeoutException(3125,
                        message,
                        ex);
            } else if (insp.isCertificateParsing()) {
                throw new ConnectionTimeoutException(3121,
                        message,
                        ex);
            } else {
                throw new ConnectionTimeoutException(3122,
                        17,
                        message,
                        ex);
            }
        } else {
            // Any exception not matched above ends as 3122/18.
            throw new ConnectionTimeoutException(
                    3122,
                    18,
                    message,
                    ex);
        }
    }
}
