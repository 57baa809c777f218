/*
 * Round-trips an OathOverrides through serialize and parse, then checks that each parameter that
 * was set, and the serialized string itself, comes back the same.
 */
package com.zenbetra;

import static org.junit.Assert.assertEquals;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.OathOverrides;
import com.zenbetra.vinaccess.vintoken.sdk.engine.otp.oath.OATHParamEnum;

import org.junit.Test;

/** The per-token OATH parameters survive being stored in the token string and read back. */
public class OathOverridesTest {

    @Test
    public void serializedParamsParseBackToTheSameValues() throws Exception {
        OathOverrides params = new OathOverrides();
        params.setParam(OATHParamEnum.OCRA_SUITE, "OCRA-1:HOTP-SHA256-6:QN08-T30S");
        params.setParam(OATHParamEnum.TOTP_LENGTH, "8");
        params.setParam(OATHParamEnum.TOTP_TIME_STEP, "60");
        params.setParam(OATHParamEnum.TOTP_ALGORITHM, "hmac-sha512");

        // The getters return typed values: an Integer for the digits and a Long for the time step.
        OathOverrides read = OathOverrides.parse(params.serialize());

        assertEquals("OCRA-1:HOTP-SHA256-6:QN08-T30S", read.getOcraSuite());
        assertEquals(Integer.valueOf(8), read.getTotpCodeDigits());
        assertEquals(Long.valueOf(60), read.getTotpTimeStep());
        // The crypto is compared between the two objects rather than with a literal, so whatever
        // form "hmac-sha512" takes inside OathOverrides must survive the round trip.
        assertEquals(params.getTotpCrypto(), read.getTotpCrypto());
        // The initial time was never set, so it reads back as null rather than a default.
        assertEquals(null, read.getTotpInitialTime());
        assertEquals(params.serialize(), read.serialize());
    }
}
