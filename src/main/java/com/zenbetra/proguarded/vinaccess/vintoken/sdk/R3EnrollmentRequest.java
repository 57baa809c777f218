package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * The values of an R3 enrollment request, sent as an ActivationRequest.
 */
public class R3EnrollmentRequest extends BaseRecord {

    public R3EnrollmentRequest(final String activationData, final String salt, final String applicationCode,
                               final String deviceId, final String authenticationCode, final String appData) {
        super(activationData, salt, applicationCode, deviceId, authenticationCode, appData);
    }
}
