/*
 * Checks the token SDK's HOTP, TOTP and OCRA generators against fixed expected codes, using digit
 * seeds of 20 and 32 bytes. TOTP and OCRA run through one OathConfig built from a no-argument
 * TypedProperties. The algorithm, code length or suite is chosen per call through an
 * OathOverrides.
 */
package com.zenbetra;

import static org.junit.Assert.assertEquals;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.HotpCalculator;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.OathConfig;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.OathOverrides;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TypedProperties;
import com.zenbetra.vinaccess.vintoken.sdk.engine.otp.oath.OATHParamEnum;

import org.junit.Test;

/** OTP values of the token SDK against the test vectors of RFC 4226, RFC 6238 and RFC 6287. */
public class OathOtpTest {

    /**
     * The 32-byte seed is the one used with the SHA-256 cases.
     */
    private static final byte[] SEED20 = "12345678901234567890".getBytes();
    private static final byte[] SEED32 = "12345678901234567890123456789012".getBytes();

    private final OathConfig config = new OathConfig(new TypedProperties());

    @Test
    public void hotpMatchesRfc4226() throws Exception {
        // Counters 0 and 9, six digits each, with the last two arguments kept at false and -1 in
        // both calls.
        assertEquals("755224", HotpCalculator.hotp(SEED20, 0, 6, false, -1));
        assertEquals("520489", HotpCalculator.hotp(SEED20, 9, 6, false, -1));
    }

    @Test
    public void totpMatchesRfc6238() throws Exception {
        OathOverrides params = new OathOverrides();
        // Overrides take strings, so the length is passed as "8". The same params object is
        // reused, and only the algorithm changes before the SHA-256 case.
        params.setParam(OATHParamEnum.TOTP_LENGTH, "8");
        params.setParam(OATHParamEnum.TOTP_ALGORITHM, "HmacSHA1");
        // Time is given in milliseconds: 59000 is second 59, and 1111111109000 is second
        // 1111111109.
        assertEquals("94287082", config.generateTotp(SEED20, 59000L, 0, params));
        assertEquals("07081804", config.generateTotp(SEED20, 1111111109000L, 0, params));
        params.setParam(OATHParamEnum.TOTP_ALGORITHM, "HmacSHA256");
        assertEquals("46119246", config.generateTotp(SEED32, 59000L, 0, params));
    }

    @Test
    public void ocraMatchesRfc6287() throws Exception {
        OathOverrides params = new OathOverrides();
        params.setParam(OATHParamEnum.OCRA_SUITE, "OCRA-1:HOTP-SHA1-6:QN08");
        // QN08 takes a numeric question of up to eight digits. The empty string and the zeros fill
        // the places of inputs this suite does not name.
        assertEquals("237653", config.generateOcra(SEED20, "00000000", "", 0, 0, params));
        assertEquals("243178", config.generateOcra(SEED20, "11111111", "", 0, 0, params));
        params.setParam(OATHParamEnum.OCRA_SUITE, "OCRA-1:HOTP-SHA256-8:C-QN08-PSHA1");
        // This suite adds a counter (C) and a SHA-1 hashed PIN (PSHA1). "1234" is passed as the
        // PIN, and the counter goes from 0 to 1 between the two calls.
        assertEquals("65347737", config.generateOcra(SEED32, "12345678", "1234", 0, 0, params));
        assertEquals("86775851", config.generateOcra(SEED32, "12345678", "1234", 1, 0, params));
    }
}
