package com.zenbetra.vinaccess.vintoken.sdk;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.EnrollmentException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.OathParamValue;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.Token;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStorageException;
import com.zenbetra.vinaccess.vintoken.sdk.engine.otp.oath.OATHParamEnum;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTParam;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTRC;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the factory's default base SDK class. Here the OATH parameter read and write operations
 * really act on the stored token.
 */
public class VinTokenSDKV2 extends VinTokenSDKNoPinImpl {
    public static final Logger LOG = LoggerFactory.getLogger(VinTokenSDKV2.class);

    /* Read info from an OTP event token
     * OTP events tokens may hold several parameters
     * These can be read using this function
     *
     * @param serial token serial number
     * @param oathParamName the OATH parameter key to be read
     * @see OATHParamEnum
     */
    @Override
    public VTParam getTokenOATHParam(String serial, OATHParamEnum oathParamName) {
        if (!this.initialized) {
            return new VTParam(VTRC.getRcErrNotInited(), null);
        }
        VTRC rc = VTRC.getRcOK();
        OathParamValue oathParamValue = null;
        // A blank serial or a null parameter name is rejected with 1003 before the store is read.
        if (serial == null || serial.trim().length() <= 0) {
            return new VTParam(new VTRC(1003, "Invalid token reference. It can not be null or empty"), null);
        } else if (oathParamName == null) {
            return new VTParam(new VTRC(1003, "Invalid OATH parameter. It can not be null"), null);
        } else {
            LOG.debug("Getting OATH Param [" + oathParamName + "] of token with id [" + serial + "]");
            try {
                Token token = this.tokenStore.findToken(serial);
                if (token != null) {
                    oathParamValue = new OathParamValue(oathParamName, token.getOathParam(oathParamName));
                } else {
                    // A missing token gives 2002 and a null value rather than throwing.
                    rc = new VTRC(2002, "Token with serial [" + serial + "] not found");
                }
            } catch (TokenStorageException e) {
                rc = new VTRC(e);
            } catch (EnrollmentException e2) {
                rc = new VTRC(e2);
            }
            // On success the rc is OK and a value is present. On any error path the value is null.
            return new VTParam(rc, oathParamValue);
        }
    }

    /* Store info in an OTP event token
     * OTP event tokens may hold several parameters
     * These can be stored using this function
     *
     * @param serial token serial number
     * @param oathParamName the OATH parameter key to be stored
     * @param oathParamValue the parameter value to be stored
     * @see OATHParamEnum
     */
    @Override
    public VTRC setTokenOATHParam(String serial, OATHParamEnum oathParamName, String oathParamValue) {
        if (!this.initialized) {
            return VTRC.getRcErrNotInited();
        }
        VTRC rc = VTRC.getRcOK();
        // Same validation and 2002 handling as getTokenOATHParam.
        if (serial == null || serial.trim().length() <= 0) {
            return new VTRC(1003, "Invalid token reference. It can not be null or empty");
        } else if (oathParamName == null) {
            return new VTRC(1003, "Invalid OATH parameter. It can not be null");
        } else {
            LOG.debug("Setting OATH Param [" + oathParamName + "] on token with id [" + serial + "] and value [" + oathParamValue + "]");
            try {
                Token token = this.tokenStore.findToken(serial);
                if (token != null) {
                    // The token is changed in memory and then persisted. A failure in either step
                    // is returned as the rc instead of being thrown.
                    token.setOathParam(oathParamName, oathParamValue);
                    this.tokenStore.updateToken(token);
                } else {
                    rc = new VTRC(2002, "Token with serial [" + serial + "] not found");
                }
            } catch (TokenStorageException e) {
                rc = new VTRC(e);
            } catch (EnrollmentException e2) {
                rc = new VTRC(e2);
            }
            return rc;
        }
    }
}
