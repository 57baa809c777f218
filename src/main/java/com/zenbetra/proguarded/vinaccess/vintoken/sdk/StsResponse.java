package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;

/**
 * Holder for the request and response parameters of an enroll request to the STS
 */
public abstract class StsResponse {


    /** Error code param from response */
    public int errorCode;
    /** Error message param from response */
    public String errorMessage;
    /** Response http status code */
    public int httpStatus;

    /** "Application code" param, sent to the STS */
    public String applicationCode;

    /** "Authentication code" param, sent to the STS */
    public String authenticationCode;

    /** "Salt" param, sent to the STS */
    public String salt;

    /** "Application data" param, sent to the STS */
    public String appData;




    /** "Request application data" param */
    public String requestAppData;

    /** "Activation data" param, sent to the STS */
    public String requestActivationData;

    /** "Activation data" param, received from the STS */
    public String activationData;

    /**
     * In StsEnrollResponse, true means an accepted enrollment. An error status with a readable
     * error code returns false with errorCode and errorMessage filled. Every other failure throws
     * EndpointListException.
     */
    public abstract boolean enroll(Map<String, String> endpoints, int retryAttempt, String applicationCode) throws ConnectionTimeoutException, EndpointListException;


    /**
     * Get the activation data received from the STS
     * @return the activation data
     */
    public String getActivationData() {
        // Null until enroll processes a 200 response. It is separate from requestActivationData,
        // which holds the value sent.
        return activationData;
    }

    /**
     * @param requestActivationData The requestActivationData to set.
     */
    public void setRequestActivationData(String requestActivationData) {
        this.requestActivationData = requestActivationData;
    }

    /**
     * @return Returns the seed.
     */

    public String getSeed() {
        // Null until a 200 response is processed. The field is declared below this getter, which
        // Java allows.
        return seed;
    }
    /** "Seed" response param, received from the STS */
    public String seed;
    /**
     * @param authenticationCode The authenticationCode to set.
     */
    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }
    /** "Configuration" param, received from the STS */
    public String configuration;


    /**
     * @return Returns the configuration.
     */

    public String getConfiguration() {
        return configuration;
    }



    /**
     * @param salt The salt to set.
     */
    public void setSalt(String salt) {
        this.salt = salt;
    }


    /**
     * @return Returns the errorCode.
     */

    public int getErrorCode() {
        // 0 until an error response is processed. After an error response without a parsable code
        // it holds INVALID_INT, even though enroll threw.
        return errorCode;
    }

    /**
     * @param appData The appData to set.
     */
    public void setAppData(String appData) {
        this.appData = appData;
    }

    /**
     * @return Returns the httpStatus.
     */

    public int getHttpStatus() {
        return httpStatus;
    }

    /**
     * @param applicationCode The applicationCode to set.
     */
    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }


    /**
     * @return Returns the requestAppData.
     */

    public String getRequestAppData() {
        return requestAppData;
    }

    /**
     * @return Returns the errorMessage.
     */

    public String getErrorMessage() {
        return errorMessage;
    }
}
