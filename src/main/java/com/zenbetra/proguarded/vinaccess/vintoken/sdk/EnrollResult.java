package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;

/**
 * This class holds the EnrollResult received from STS.
 */
public class EnrollResult {
    /** The key in the status data holding the seed.*/
    public static final String SEED_KEY = "seed";

    /** String presenting an STS OK status */
    public static final String STATUS_OK_CODE = "0";
    /** String presenting an STS OK message */
    public static final String ENROLL_OK_MESSAGE = "Enroll OK";

    /**
     * The key in the status data returned by a successful activation holding the
     * activation data.
     */
    public static final String ACTIVATION_DATA_KEY = "activationData";

    /**
     * The key in the status data returned by a successful activation holding the
     * configuration.
     */
    public static final String CONFIGURATION_KEY = "configuration";

    public String statusCode;
    public String message;
    public int httpStatus;

    public String activationData;
    public String seed;
    public String configuration;

    public Map<String, String> headers;

    /**
     * A status-only response copies its code and message and leaves activationData, seed and
     * configuration null. A data response must carry non-blank activationData and seed, while
     * configuration may be absent.
     */
    public EnrollResult(final StsResponse2 response, final int httpStatus, final Map<String, String> headers)
            throws EndpointListException {
        super();
        if (response.isStatusOnly()) {
            // In this branch the HTTP status comes from the response, not from the httpStatus
            // parameter.
            this.httpStatus = response.getHttpStatus();
            this.headers = headers;
            this.statusCode = response.getErrorCode();
            this.message = response.getErrorMessage();
        } else {
            //The response is data transfert...
            this.activationData = (String) response.getData().get(ACTIVATION_DATA_KEY);
            this.seed = (String) response.getData().get(SEED_KEY);
            this.configuration = (String) response.getData().get(CONFIGURATION_KEY);
            // Validate.
            if ((this.activationData == null) || (this.activationData.trim().length() == 0)) {
                // The sub-code tells the checks apart: 2 for activation data, 3 for seed.
                throw new EndpointListException(3143, 2,
                        "Error processing response from STS: empty activationData");
            }
            if ((this.seed == null) || (this.seed.trim().length() == 0)) {
                throw new EndpointListException(3143, 3,
                        "Error processing response from STS: empty seed");
            }
            this.httpStatus = httpStatus;
            this.headers = headers;
            // A data response is always recorded as status "0" with the fixed OK message.
            this.statusCode = EnrollResult.STATUS_OK_CODE;
            this.message = EnrollResult.ENROLL_OK_MESSAGE;
        }
    }

    public boolean isHttpError() {
        // Only exactly 200 counts as success; any other code, including other 2xx values, is an
        // error.
        return this.httpStatus != 200;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public String getMessage() {
        return this.message;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getActivationData() {
        return this.activationData;
    }

    public String getSeed() {
        return this.seed;
    }

    /**
     * @return the configuration
     */
    public String getConfiguration() {
        return this.configuration;
    }
}
