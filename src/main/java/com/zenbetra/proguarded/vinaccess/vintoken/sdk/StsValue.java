/*
 * Parses the activation data string returned by the STS into four fields split on "#". It exposes
 * them one by one and, except for the token, as Properties. EnrollStatus.buildSession calls parse
 * to build the ActivationSession.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Properties;

public class StsValue {

    public static final int FIELD_COUNT = 4;

    public static final String SEPARATOR = "#";

    public static final int SEVERITY_NONE = 0;
    public static final int SEVERITY_LOW = 1;
    public static final int SEVERITY_MEDIUM = 2;
    public static final int SEVERITY_HIGH = 3;

    public static final String ORIGIN_KEY = "ORIGEN";
    public static final String REFUSER_KEY = "REFUSER";
    public static final String MOVIL_KEY = "MOVIL";

    public String token;
    public String origin;
    public String refUser;
    public String mobile;

    /**
     * Constructs a new {@link StsValue} object.
     *
     * @param token The token
     * @param origin The origin
     * @param refUser The user reference
     * @param mobile The mobile value
     */
    public StsValue(final String token, final String origin,
                    final String refUser, final String mobile) {
        super();
        this.token = token;
        this.origin = origin;
        this.refUser = refUser;
        this.mobile = mobile;
    }

    /**
     * Empty or blank input gives 3143, input without "#" gives 3144/1, and a field count other
     * than four gives 3144/2. String.split drops trailing empty fields, so "A#B#C#" has three
     * fields and is rejected, while leading or inner empty fields are kept as empty strings.
     */
    public static StsValue parse(final String value) throws EndpointListException {
        StsValue activationVO = null;
        // Validate.
        if ((value == null) || (value.trim().length() == 0)) {
            throw new EndpointListException(3143,
                    2, "Error processing response from STS: empty value");
        }
        if (!value.contains(SEPARATOR)) {
            throw new EndpointListException(3144, 1,
                    "Invalid value format");
        }
        final String[] fields = value.split(SEPARATOR);
        if (fields.length != FIELD_COUNT) {
            throw new EndpointListException(3144, 2,
                    "Invalid field number");
        }
        // Process fields (attributes and token)
        final String tokenVal = fields[3];
        final String mobileVal = fields[2];
        final String originVal = fields[0];
        final String refUserVal = fields[1];
        activationVO = new StsValue(tokenVal, originVal, refUserVal, mobileVal);
        return activationVO;
    }

    /**
     * @return the token
     */
    public String getToken() {
        return this.token;
    }

    /**
     * @return the origin
     */
    public String getOrigin() {
        return this.origin;
    }

    /**
     * @return the refUser
     */
    public String getRefUser() {
        return this.refUser;
    }

    /**
     * @return the mobile
     */
    public String getMobile() {
        return this.mobile;
    }

    /**
     * Gets this {@link StsValue} state values as {@link java.util.Properties}
     *
     * @return {@link java.util.Properties}
     */
    public Properties toProperties() {
        // The token is left out. Properties rejects null values, which parse never produces but
        // the public constructor accepts.
        Properties props;
        props = new Properties();
        props.setProperty(MOVIL_KEY, this.mobile);
        props.setProperty(ORIGIN_KEY, this.origin);
        props.setProperty(REFUSER_KEY, this.refUser);
        return props;
    }
}
