package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client for the enroll web service.
 * </p>
 *
 * The client uses the method {@link #enroll(Map, int, String, Properties)}
 * for executing enrollment. The actual retry logic is implemented in
 * {@link RetryingServiceClient}.
 * </p>
 *
 *
 */
public class EnrollmentService extends RetryingServiceClient {
    /**
     * The standard logger.
     */
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(EnrollmentService.class);

    /**
     * Creates a new {@link EnrollmentService} that will use the given endpoint
     * list.
     * </p>
     *
     * Upon successful construction of the {@link EnrollmentService} instance,
     * the {@link EnrollmentService} is ready to use without to be specifically asked for
     * parsing the endpoint.
     *
     * @param endpoint The URL of one or more enrollment web service endpoints where enrollment
     *                 HTTP requests will be sent to.
     * @throws InitializationException If there is an error while parsing the
     *         endpoints list.
     */
    public EnrollmentService(String endpoint) throws InitializationException {
        try {
            // The endpoint string is parsed at construction, so a bad list fails here as
            // InitializationException.
            this.serviceUrls = EndpointList.parse(endpoint);
        } catch (EndpointException exc) {
            throw new InitializationException(exc);
        }

        // Without this, retries stays 0 and send throws without making any attempt.
        refreshRetryLimit();
    }

    /**
     * Posts the enrollment data (in JSON format) to the endpoint list, without
     * additional headers.
     *
     * @param sslContext The security context used to configure the SSL
     *             connections.
     * @param enrollmentData The enrollment request data in JSON format.
     * @return  The response from the Enrollment web service.
     * @throws ConnectionTimeoutException If all the attempts to send the request fail.
     */
    private HttpResponse postEnrollment(SslHttpRequest sslContext, String enrollmentData) throws ConnectionTimeoutException {
        return send(enrollmentData, null, sslContext, HttpMethod.POST);
    }

    /**
     * Converts a set of {@link Properties properties} to a JSON compatible with
     * the STS.
     *
     * @param properties
     *            The properties to be converted to JSON compatible with the
     *            STS.
     * @return The JSON that will be sent during enrollment.
     * @throws JSONException
     *             If there is some error while parsing the set of properties.
     */
    private String toJson(Properties properties) throws JSONException {
        JSONObject root = new JSONObject();

        Enumeration<Object> keys = properties.keys();

        String key, value;
        while (keys.hasMoreElements()) {
            // Non-String keys fail this cast. keys() lists only the object's own entries, not its
            // defaults.
            key = (String) keys.nextElement();
            value = properties.getProperty(key);

            // Properties keys are unique, so accumulate never builds an array and every field is a
            // single value.
            root.accumulate(key, value);
        }

        return root.toString();
    }

    /**
     * Converts a {@link HttpResponse} to a set of {@link Properties properties}
     * .
     *
     * @param response
     *            The response returned from the service call.
     * @return The set of properties object with the response.
     * @throws JSONException
     *             If there is some error while parsing the set of properties.
     */
    private Properties toProperties(HttpResponse response) throws JSONException {
        Properties stsProperties = new Properties();

        // Include the HTTP status code as a property
        int htpp = response.getStatus().getCode();
        // Set before the body keys, so a body field named "http-status" replaces this value.
        stsProperties.setProperty("http-status", Integer.toString(htpp));

        // A body that is not a JSON object, such as an HTML error page, throws JSONException and
        // enroll reports it as 3127.
        JSONObject object = new JSONObject(response.getBody());
        Iterator<String> keys = object.keys();

        String key, value;

        Object valObj;
        while (keys.hasNext()) {
            key = keys.next();

            valObj = object.get(key);

            // Numbers go through numberToString, so 5.0 becomes "5". Nested objects and arrays
            // become their JSON text.
            value = (valObj instanceof Number) ? JSONObject.numberToString((Number) valObj) : valObj.toString();

            stsProperties.setProperty(key, value);
        }

        return stsProperties;
    }

    /**
     * Attempts to enroll the token by sending the given properties as JSON to
     * the corresponding endpoint through the given SSL connection.
     *
     * @param connHeaders
     *            Any headers to be set on the POST HTTP connection.
     * @param timeoutMillis
     *            The value passed to the {@link CertMap} created for the
     *            request.
     * @param enrollmentEndpoint
     *            The enrollment service endpoint to send the request to. Can be a comma separated list of endpoints.
     * @param enrollmentProperties
     *            The enrollment properties that will be passed to Enrollment Service
     * @return A set of {@link Properties properties} containing the following
     *         keys and values:
     *         <ul>
     *         <li><b>http-status</b>: The HTTP response code</li>
     *         <li><b>&lt;key&gt;</b>: As many keys as returned in the JSON
     *         response</li>
     *         </ul>
     * @throws ConnectionTimeoutException
     *             If all the retries limit is reached without success on token enrollment operation.
     * @throws EndpointListException
     *             If the given WS endpoint has an error, if the JSON cannot be
     *             processed or if the security context cannot be initiated.
     */
    public Properties enroll(Map<String, String> connHeaders,
                             int timeoutMillis,
                             String enrollmentEndpoint,
                             Properties enrollmentProperties) throws
            ConnectionTimeoutException, EndpointListException {

        // A null or blank endpoint keeps the list parsed in the constructor.
        if (enrollmentEndpoint != null && enrollmentEndpoint.trim().length() > 0) {
            try {
                this.serviceUrls = EndpointList.parse(enrollmentEndpoint);
            } catch (EndpointException exc) {
                throw new EndpointListException(exc);
            }

            refreshRetryLimit();
        }

        // timeoutMillis goes only to CertMap; each HTTP attempt still uses the timeout field, 60 s
        // by default.
        CertMap certMap = new CertMap(timeoutMillis);
        final String description = certMap.describe();
        LOG.debug(description);

        Properties result;
        try {
            // send returns non-success statuses as responses rather than exceptions, so callers
            // must check http-status.
            HttpResponse response = postEnrollment(new SslHttpRequest(certMap, connHeaders), toJson(enrollmentProperties));
            result = toProperties(response);
        } catch (JSONException exc) {
            throw new EndpointListException(
                    3127,
                    "Error parsing JSON: " + exc.getMessage(),
                    exc);
        } catch (SslContextException exc) {
            throw new EndpointListException(
                    3121,
                    "Error initiating Security Context: " + exc.getMessage(),
                    exc);
        }

        return result;
    }
}
