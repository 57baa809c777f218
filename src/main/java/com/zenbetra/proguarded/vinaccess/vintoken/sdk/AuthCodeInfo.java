/*
 * Derives from an authentication code its two-character prefix, an upper-cased copy and, on
 * request, a SHA-256 digest. ServiceConfig uses the prefix to pick per-prefix endpoint, app id and
 * certificate properties. The digest fields stay null until computeDigest runs.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.security.NoSuchAlgorithmException;

public class AuthCodeInfo {
    public static final int AUTH_CODE_LENGTH = 10;
    public static final int PREFIX_LENGTH = 2;

    public String prefix;
    public String upperCode;
    public String digestHex;
    public String digestBase64;

    /**
     * Yields a prefix only for a code of exactly AUTH_CODE_LENGTH characters that is not all
     * whitespace, and null otherwise. For example, "ab12345678" gives "AB", while a nine-character
     * code gives null.
     */
    public static String extractPrefix(final String authCode) {
        String prefix = null;
        if (authCode != null && authCode.trim().length() > 0) {
            if (authCode.length() == AUTH_CODE_LENGTH) {
                prefix = authCode.substring(0, PREFIX_LENGTH).toUpperCase();
            }
        }
        return prefix;
    }

    public static String normalize(final String authCode) {
        return authCode.toUpperCase();
    }

    /**
     * Null is rejected first because normalize would fail on it.
     */
    public AuthCodeInfo(final String authCode) {
        if (authCode == null) {
            throw new IllegalArgumentException("Null param [authcode]");
        }
        this.prefix = extractPrefix(authCode);
        this.upperCode = normalize(authCode);
    }

    /**
     * True exactly when extractPrefix accepted the code, that is, it had ten characters and was
     * not blank.
     */
    public boolean isValid() {
        boolean valid = false;
        if (this.prefix != null) {
            valid = true;
        }
        return valid;
    }

    /**
     * Creates a digest of the auth code
     *
     */
    public void computeDigest() throws EndpointListException {
        // Hashes the upper-cased code, so codes that differ only in letter case give the same
        // digest. A missing SHA-256 provider is reported as code 3113.
        try {
            byte[] digest = CryptoUtil.digestBytes(this.upperCode, "SHA-256");
            this.digestHex = Base64Codec.encodeToString(digest);
            this.digestBase64 = CodecUtils.toHexCase(digest, true);
        } catch (NoSuchAlgorithmException e) {
            throw new EndpointListException(3113, 2, e.getMessage(), e);
        }
    }

    /**
     * @return the prefix
     */
    public String getPrefix() {
        return this.prefix;
    }
    /**
     * @return the upperCode
     */
    public String getUpperCode() {
        return this.upperCode;
    }
    /**
     * @return the digestHex
     */
    public String getDigestHex() {
        return this.digestHex;
    }

    /**
     * @return the digestBase64
     */
    public String getDigestBase64() {
        return this.digestBase64;
    }

}
