package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Properties;

/**
 * This class provides access to token creation operations.
 * Create any token from its descriptor.
 */
public class TokenFactory {

    public static final String ACCOUNT_NAME_KEY = "ACCOUNTNAME";

    public static OathOverrides toOathParams(final TokenDescriptor2 descriptor) {
        final OathOverrides params = new OathOverrides();
        String algorithm = descriptor.getAlgorithm();
        if (!StringUtil.isBlank(algorithm)) algorithm = prefixHmac(algorithm);
        params.setAlgorithm(algorithm);
        params.setDigits(descriptor.getDigits());
        params.setPeriod(descriptor.getPeriod());
        return params;
    }

    /**
     * Creates a Token from the given descriptor, using the provided PIN and UUID to encrypt the seed,
     * and storing the customer information.
     * @param tokenName The name to apply to the new token.
     * @param enrollPin The enrollment PIN that will be set and used to encrypt the seed.
     * @param descriptor The token descriptor.
     * @return The new token.
     * @throws RequestException If the secret of the descriptor cannot be decoded.
     */
    public static Token createToken(final String tokenName, final String enrollPin, final String enrollUuid,
            final String customerIdentifier, final TokenDescriptor2 descriptor) throws RequestException {
        // decode key
        byte[] key = null;

        try {
            key = Base32.decode(descriptor.getSecret());
        } catch (final Base32DecodingException e) {
            throw new RequestException(3610, "Error decoding key uri secret", e);
        }

        final String seedHex = CodecUtils.toHexCase( key, true);
        final OathOverrides oathParams = toOathParams(descriptor);
        Properties props = null;
        if (!StringUtil.isEmpty(descriptor.getLabel())) {
            props = new Properties();
            props.put(ACCOUNT_NAME_KEY, descriptor.getLabel());
        }

        final long now = System.currentTimeMillis();
        return new Token(descriptor.getType(), tokenName, customerIdentifier,
                seedHex, enrollPin, enrollUuid, descriptor.getIssuer(),
                now, 0, 0, true, false, oathParams, props);
    }

    public static String prefixHmac(final String algorithm) {
        if (algorithm != null && algorithm.trim().length() > 0)
            return String.format("Hmac%s", algorithm);
        else return algorithm;
    }

}
