package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;

import org.json.JSONException;

/**
 *  The client for the enroll web service corresponding to the specific mode.
 *  <p>
 *  The client uses the method {@link #enroll(String, SslHttpRequest, JsonRequest, Map, String, String)} for executing enrollment.
 *  The actual retry logic is implemented in
 *  {@link RetryingServiceClient}.
 *  </p>
 *
 *
 */
public class ModeEnrollmentService extends RetryingServiceClient {
    /**
     * The standard logger.
     */
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(ModeEnrollmentService.class);
    /**
     * The mode for which the Enrollment will be done.
     */
    public Mode mode = null;

    /**
     * Creates a new {@link ModeEnrollmentService} for the given mode.
     * </p>
     *
     * The endpoint list is parsed when calling
     * {@link #enroll(String, SslHttpRequest, JsonRequest, Map, String, String)}.
     *
     * @param mode The mode in which the service work in.
     */
    public ModeEnrollmentService(Mode mode) {
        // serviceUrls stays null until enroll parses the endpoint string.
        this.mode = mode;
    }

    /**
     * Executes the REST request using intrinsically the parameters contained in the given {@link JsonRequest}
     *
     * @param restRequest         The rest request to execute
     * @param httpHeaders         The requests headers to use
     * @param sslHttpRequest      The context used to configure the SSL connections
     * @param method              The HTTP method
     * @return the response of this request
     */
    private HttpResponse send(JsonRequest restRequest,
                              Map<String, String> httpHeaders,
                              SslHttpRequest sslHttpRequest,
                              HttpMethod method) throws ConnectionTimeoutException {
        HttpResponse response;

        try {
            // getBody() returns a String, so this resolves to the inherited send(String, ...). A
            // JSONException from building the body becomes 3129.
            response = send(restRequest.getBody(), httpHeaders, sslHttpRequest, method);
        } catch (JSONException exc) {
            throw new ConnectionTimeoutException(3129, exc.getMessage(), exc);
        }

        return response;
    }

    /**
     * Attempts to enroll the token according to the mode by sending the given properties as JSON to
     * the corresponding endpoint through the given SSL connection.
     *
     * @param endpoint          The string of endpoints, with placeholders, to send the request to.
     * @param sslContext        The SSL context to configure the connections.
     * @param enrollmentRequest The {@link JsonRequest} object containing the enrollment data to be used on the server side.
     * @param connHeaders       Any headers to be set on the connection.
     * @param softwareId        The token software ID to replace the placeholder in the endpoint string.
     * @param activationDataHash The Base64 data package whose hash replaces the activation data hash placeholder in R2 mode.
     * @return The result of the REST service execution.
     * @throws ConnectionTimeoutException  If the all the attempts to connect to the service are failed.
     * @throws EndpointException           If any errors occur while replacing placeholders on the string of endpoints or while parsing them on the enrollment process,
     *                                     or if the mode is neither R2 nor R3.
     */
    public HttpResponse enroll(String endpoint, SslHttpRequest sslContext, JsonRequest enrollmentRequest,
                               Map<String, String> connHeaders, String softwareId, String activationDataHash) throws EndpointException,
            ConnectionTimeoutException {
        HttpResponse response;

        // A fresh list is parsed on each call, so placeholder replacements never carry over from
        // an earlier enroll.
        serviceUrls = PlaceholderEndpointList.parseEndpoints(endpoint);
        refreshRetryLimit();
        ((PlaceholderEndpointList) serviceUrls).replacePlaceholderInList(ParameterKeys.SOFTWARE_TOKENS_ID, softwareId);

        HttpMethod method;

        // A null mode falls through to the else branch and throws 3114.
        if (this.mode == Mode.R2) {
            //Calculate hash of the data package.
            byte[] dataPackageBytes = Base64Codec.decodeToBytes(activationDataHash);

            // The placeholder receives a hash of the decoded bytes, not of the Base64 text.
            String base64DataPackageHash = Digest.hash(dataPackageBytes);

            ((PlaceholderEndpointList) serviceUrls).replacePlaceholderInList(ParameterKeys.ACTIVATION_DATA_HASH_ID, base64DataPackageHash);

            method = HttpMethod.PUT;
        } else if (this.mode == Mode.R3) {
            method = HttpMethod.POST;
        } else {
            // By this point the endpoints are parsed and the software ID is already substituted,
            // but no request is sent.
            throw new EndpointException(3114, "The mode [" + this.mode + "] cannot be able to do RX connection");
        }

        response = send(enrollmentRequest, connHeaders, sslContext, method);

        return response;
    }
}
