package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;
import java.util.Properties;

/**
 * Sends the enroll request through EnrollmentService and stores the activationData, seed and
 * configuration returned.
 */
public class StsEnrollResponse extends StsResponse {

    public static final Logger LOG = LoggerFactory.getLogger(StsEnrollResponse.class);

    public String endpoints;
    public EnrollmentService endpointClient;

    /**

     * Constructor.
     *
     * @param properties
     *            property object containing configuration parameters.
     * @throws InitializationException An error has occurred while endpoint client initialization
     */

    public StsEnrollResponse(DeviceConfig properties) throws InitializationException {
        // The endpoint list is read once at construction. Later changes to the config do not reach
        // endpointClient.
        endpoints = properties.getProperty(SdkUtils.ENDPOINTS_KEY);
        endpointClient = new EnrollmentService(endpoints);
    }

    /**

     * Creates a properties object with the data needed to register the device

     * in the STS servers.

     *

     * @param authCode

     * The authentication code.

     * @param salt

     * The salt.

     * @param activationData

     * The activation data.

     * @param applicationId

     * The application code.

     * @param appData

     * Application data, only added when not blank.

     *

     * @return a property object with the registration data ready to send in an enroll request to the STS.

     */

    public static Properties buildEnrollProperties(String authCode, String salt, String activationData, String applicationId, String appData) {

        // Properties rejects null values, so a null applicationId, activationData, salt or
        // authCode throws NullPointerException here.
        Properties props = new Properties();
        props.setProperty(SdkUtils.APPLICATION_CODE_PARAM, applicationId);

        props.setProperty(SdkUtils.ACTIVATION_DATA_PARAM, activationData);

        props.setProperty(SdkUtils.SALT_KEY, salt);

        props.setProperty(SdkUtils.AUTHENTICATION_CODE_PARAM, authCode);

        // Null, empty or whitespace-only appData is left out instead of being sent as blank.
        if (appData != null && appData.trim().length() > 0) {

            props.setProperty(SdkUtils.APP_DATA_PARAM, appData);

        }

        return props;

    }


    //Get the objects needed for registration and try to communicate with the service

    @Override

    public boolean enroll(Map<String, String> headers, int retryAttempt, String endpoint) throws ConnectionTimeoutException, EndpointListException {

        boolean result = false;

        // The request carries requestActivationData, while a successful response overwrites
        // activationData. The two fields stay separate.
        Properties enrollParams = buildEnrollProperties(authenticationCode, salt, requestActivationData,  applicationCode, appData);
        LOG.debug("Performing STS enroll request.");
        Properties properties = endpointClient.enroll(headers, retryAttempt, endpoint, enrollParams);
        LOG.debug("Processing STS enroll response.");
        // A missing or non-numeric http-status throws 3143 with detail 1 before any other response
        // field is read.
        int httpStatus = SdkUtils.getIntProperty(properties, SdkUtils.HTTP_STATUS_KEY);
        if (httpStatus == SdkUtils.INVALID_INT) {
            String msg = "Error processing response from STS. Was unable to parse: " + SdkUtils.HTTP_STATUS_KEY;
            throw  new EndpointListException(3143, 1, msg);
        }else{
            // Only exactly 200 counts as success. Any other status, including other 2xx codes,
            // takes the error branch.
            if(httpStatus == 200){
                LOG.debug("Received OK response from STS enroll.");
                activationData = SdkUtils.getStringProperty(properties, SdkUtils.ACTIVATION_DATA_RESPONSE_KEY);
                seed = SdkUtils.getStringProperty(properties,SdkUtils.SEED_PARAM);
                configuration = SdkUtils.getStringProperty(properties,SdkUtils.CONFIGURATION_PARAM);
                // Set before validation, but each check below throws. True is therefore returned
                // only when activationData and seed are both non-blank. configuration may still be
                // null.
                result = true;
                // The fields are assigned before this check, so after a throw the getters expose
                // the partial response.
                if(activationData == null || activationData.trim().length() == 0){
                    //critical error
                    String msg = "Error processing response from STS: empty activationData";
                    throw  new EndpointListException(3143, 2, msg);
                }
                if(seed == null || seed.trim().length() == 0){
                    //critical error
                    String msg = "Error processing response from STS: empty seed";
                    throw  new EndpointListException(3143, 3, msg);
                }
            }else{
                // A non-200 status with a parsable error code returns false. Without one, enroll
                // throws 3128 with detail 4.
                errorCode = SdkUtils.getIntProperty(properties, SdkUtils.ERROR_CODE_KEY);
                errorMessage = SdkUtils.getStringProperty(properties, SdkUtils.ERROR_MESSAGE_KEY);
                LOG.debug("STS ERROR [" + httpStatus + "]: RC:[" + errorCode + "], Desc:[" + errorMessage + "]");
                // Check if the error code is present
                if(errorCode == SdkUtils.INVALID_INT){
                    // The message includes every property of the response.
                    String msg = "Error [" + httpStatus +"] from service: [" + errorMessage + "]. Details: [" + properties + "]";
                    throw new EndpointListException(3128, 4, msg);
                }
            }
        }
        return result;
    }
}
