/*
 * Declares the SDK's public operations: registering tokens from an authcode or a URI; listing,
 * reading, describing and deleting them; changing a PIN; generating OTPs; reading or setting OATH
 * parameters; and fetching a report. None declares a checked exception. Each outcome comes back as
 * a VTRC or, for VTToken, as an object carrying one.
 */
package com.zenbetra.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.engine.otp.oath.OATHParamEnum;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTArray;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTOtp;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTParam;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTRC;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTReport;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTToken;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTUtils;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import java.util.Map;

/**
 * The public operations of the soft-token SDK. Each result carries its VTRC return code.
 */
public interface VinTokenSDK {

    VTRC changePassword(String label, String originalPin, String newPin);

    VTRC deleteToken(String label);

    VTOtp genNextOtp(String label, String pin, String symbol, TokenType type);

    VTOtp genOtp(String label, String pin, String symbol);

    VTOtp genOtp(String label, String pin, String symbol, TokenType type);

    VTReport getAppReport(int infoType);

    VTToken getToken(String label);

    VTUtils getVinTokenSDKUtils();

    VTArray listTokens(TokenType type);

    VTToken registerToken(String authCode, String label);

    VTToken registerToken(String authCode, String label, String issuer);

    VTToken registerToken(String authCode, String label, String security, String rekeyInfo, Map securityEx, String issuer);

    VTToken registerTokenByUri(String uri, String label);

    VTToken setTokenDesc(String label, String description);

    /**
     * The OATH parameter methods name the token by serial, while the other methods use its label;
     * parameter values are passed as text.
     */
    VTParam getTokenOATHParam(String serial, OATHParamEnum oathParamName);

    VTRC setTokenOATHParam(String serial, OATHParamEnum oathParamName, String oathParamValue);
}
