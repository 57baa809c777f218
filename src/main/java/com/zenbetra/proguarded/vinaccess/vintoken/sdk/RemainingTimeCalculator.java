/*
 * Computes how many seconds remain in the current code period of a time-based token, for TOTP
 * tokens and for OCRA (CHROTP) tokens whose suite has a timestamp. getRemainingTime first finds
 * the token through findToken, which reads it from the held DeviceConfig's token manager. It then
 * picks totpRemainingTime or chrotpRemainingTime by type. Lookup and parameter errors are logged
 * and returned as null.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.engine.otp.oath.OATHParamEnum;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.TimeUnit;

public class RemainingTimeCalculator {

    public static final Logger logger = LoggerFactory
            .getLogger(RemainingTimeCalculator.class);

    public DeviceConfig deviceConfig;

    public RemainingTimeCalculator() {
    }

    /**
     * getRemainingTime needs a DeviceConfig, because findToken calls its token manager.
     */
    public RemainingTimeCalculator(DeviceConfig deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public static Integer totpRemainingTime(Token token) {

        OathOverrides params = token.getOathParams();

        try {

            // Both OATH parameters are read as seconds and scaled to milliseconds; an
            // EnrollmentException from getParam gives null.
            Long timeInitial =
                    Long.parseLong(params
                            .getParam(OATHParamEnum.TOTP_INITIAL_TIME)) * 1000;
            Long timeStep =
                    Long.parseLong(params.getParam(OATHParamEnum.TOTP_TIME_STEP)) * 1000;
            // Time left in the current step, counted from the initial time. With initial 0, a 30 s
            // step and now at 1,000,010,000 ms, the elapsed time mod 30000 is 20000, which leaves
            // 10000 ms, returned as 10 seconds.
            Long remainingTime =
                    timeStep
                            - ((System.currentTimeMillis() - timeInitial) % timeStep);

            return (int) remainingTime.longValue() / 1000;

        } catch (EnrollmentException e) {
            logger.error("Invalid OATH Param: " + e.getMessage());
            return null;
        }
    }

    private Token findToken(String tokenRef, TokenType tokenType) {

        Token token;

        if (tokenRef == null || tokenRef.length() == 0)
        {
            logger.error("Null or empty token reference");
            return null;
        }

        // An explicit HOTP type is rejected up front because HOTP codes are counter-based and have
        // no period; a null type leaves the decision to the stored token.
        if (tokenType != null && tokenType == TokenType.HOTP)
        {
            logger.error("Error getting remaining time: Invalid external type: "
                    + tokenType.name());
            return null;
        }

        try {
            token = deviceConfig.getTokenManager().findToken(tokenRef);
        } catch (TokenStorageException e) {
            logger.warn("Could not get token from repository", e);
            return null;
        }

        if (token == null) {
            logger.error("Error getting remaining time: Token could not be found");
            return null;
        }

        // Sanity check for inconsistencies on token types
        if (token.getType() == TokenType.HOTP) {
            logger.error("Error getting remaining time: Invalid internal token type");
            return null;
        }

        return token;
    }

    public static Integer chrotpRemainingTime(Token token) {

        OathOverrides params = token.getOathParams();
        String ocraSuiteString = "";

        long timestampMillis = 0l;

        try {
            ocraSuiteString = params.getParam(OATHParamEnum.OCRA_SUITE);
        } catch (EnrollmentException e1) {
            logger.error("Invalid OATH Param: " + e1.getMessage());
            return null;
        }

        try {
            OcraSuite ocraSuite = new OcraSuite(ocraSuiteString);

            // A zero timestamp value means the suite has no time step, and it must be caught
            // before it is used as the modulo divisor below.
            if (ocraSuite.getTimestampValue() == 0) {
                logger.error("Error getting remaining time: The Ocra Suite has not time context");
                return null;
            }

            // The suite's step is in its own unit, so a step of 1 minute becomes 60000 ms here.
            timestampMillis =
                    TimeUnit.MILLISECONDS.convert(
                            ocraSuite.getTimestampValue(),
                            ocraSuite.getTimestampUnit());

        } catch (EnrollmentException e) {
            logger.error(String.format("Error getting remaining time [%d, %s]",
                    e.getRc(), e.getMessage()));
            return null;
        }

        // Periods are aligned to the epoch rather than to an initial time. With a 60000 ms step
        // and now 45000 ms past a minute boundary, 15000 ms remain, which is 15 seconds.
        Long remainingTime =
                timestampMillis
                        - ((System.currentTimeMillis() - 0) % timestampMillis);

        return (int) remainingTime.longValue() / 1000;
    }

    /**
     * Computes remaining time for refresh for TOTP and OCRA (CHROTP)
     * tokens
     */
    public Integer getRemainingTime(String tokenReference, TokenType type) {
        Token token = findToken(tokenReference, type);
        TokenType tokenType;

        if (token == null) {
            return null;
        }

        // An explicit type takes priority over the stored one; findToken has already rejected HOTP
        // for both.
        if (type == null) {
            tokenType = token.getType();
        } else {
            tokenType = type;
        }

        if (tokenType == TokenType.TOTP) {
            return totpRemainingTime(token);
        }

        if (tokenType == TokenType.CHROTP) {
            return chrotpRemainingTime(token);
        }

        // Only TOTP and CHROTP reach a calculator; any other type is logged and returns null.
        logger.error("Error getting remaining time: Unknown type ["
                + tokenType.name() + "]");
        return null;
    }
}
