/*
 * Turns an EnrollResult into an error code for the caller and, after a successful response, into
 * an ActivationSession. The constructor maps the STS status string once through mapStsCode.
 * buildSession then parses the activation data and the configuration held by the same result.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class EnrollStatus {

    public static final int STS_CODE_OK = 0;
    public static final int STS_CODE_MINUS_1 = -1;
    public static final int STS_CODE_MINUS_2 = -2;
    public static final int STS_CODE_MINUS_3 = -3;
    public static final int STS_CODE_MINUS_4 = -4;
    public static final int STS_CODE_MINUS_5 = -5;
    public static final int STS_CODE_MINUS_6 = -6;
    public static final int STS_CODE_MINUS_7 = -7;
    public static final int STS_CODE_MINUS_8 = -8;
    public static final int STS_CODE_MINUS_9 = -9;
    public static final int STS_CODE_MINUS_10 = -10;
    public static final int STS_CODE_MINUS_11 = -11;
    public static final int STS_CODE_MINUS_12 = -12;
    public static final int STS_CODE_MINUS_50 = -50;

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(EnrollStatus.class);

    public EnrollResult enrollResult;
    public int errorCode;
    public String message;

    public EnrollStatus(final EnrollResult result) {
        super();
        this.enrollResult = result;
        // A status-only result carries the STS error code here. A data result always carries "0",
        // which maps to 0.
        this.errorCode = mapStsCode(result.getStatusCode());
        this.message = result.getMessage();
    }

    /**
     * StsValue.parse throws 3143 when the activation data is null or blank, as it is for a
     * status-only result, so call this only after a successful enrollment. A blank configuration
     * instead yields a default TokenConfig.
     */
    public ActivationSession buildSession() throws EndpointListException {
        TokenConfig tokenConfig = null;
        StsValue value = null;
        value = StsValue.parse(this.enrollResult.getActivationData());
        tokenConfig = TokenConfig.parse(this.enrollResult.getConfiguration());
        // Return the enroll initial data
        return new ActivationSession(value, tokenConfig, this.enrollResult
                .getSeed());
    }

    /**
     * Maps STS status codes to JS status codes.
     *
     * @param statusCode
     *            the STS status code
     * @return the JS status code
     */
    public static int mapStsCode(final String statusCode) {
        int stsCode;
        int jsCode;
        try {
            // Integer.parseInt rejects null, empty and non-numeric text alike. All of these land
            // in the catch below and map to 3171.
            stsCode = Integer.parseInt(statusCode);
            // Codes -1 to -9 map to 3131-3139, -10 to -12 map to 3160-3162, and -50 maps to 3130.
            // For example, "-11" gives 3161.
            switch (stsCode) {
            case STS_CODE_OK:
                jsCode = 0;
                break;

            case STS_CODE_MINUS_1:
                jsCode = 3131;
                break;
            case STS_CODE_MINUS_2:
                jsCode = 3132;
                break;
            case STS_CODE_MINUS_3:
                jsCode = 3133;
                break;
            case STS_CODE_MINUS_4:
                jsCode = 3134;
                break;
            case STS_CODE_MINUS_5:
                jsCode = 3135;
                break;
            case STS_CODE_MINUS_6:
                jsCode = 3136;
                break;
            case STS_CODE_MINUS_7:
                jsCode = 3137;
                break;
            case STS_CODE_MINUS_8:
                jsCode = 3138;
                break;
            case STS_CODE_MINUS_9:
                jsCode = 3139;
                break;
            case STS_CODE_MINUS_10:
                jsCode = 3160;
                break;
            case STS_CODE_MINUS_11:
                jsCode = 3161;
                break;
            case STS_CODE_MINUS_12:
                jsCode = 3162;
                break;
            case STS_CODE_MINUS_50:
                jsCode = 3130;
                break;

            // Any other number, such as "-13" or "5", is logged and mapped to 3171, the same value
            // given to unparsable text.
            default:
                LOG.warn("Unknown errorCode from STS [" + stsCode + "]");
                jsCode = 3171;
                break;
            }
        } catch (final NumberFormatException cause) {
            LOG.debug("Could not parse errorCode from STS", cause);
            jsCode = 3171;
        }

        return jsCode;
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return this.message;
    }

}
