/*
 * Parses a semicolon-separated token record of 15 or 16 fields into a Token, reusing the field
 * positions and element parsers inherited from LegacyTokenParser. Input containing no separator is
 * first decoded as a whole with Base64Codec. Each field then goes through its element parser, and
 * the shared element parsers report a bad field as a RequestTimeoutException with code 3001 before
 * any Token is built.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import java.util.Date;
import java.util.Properties;

public class CurrentTokenParser extends LegacyTokenParser {

    public static final int MIN_FIELD_COUNT = 15;

    /**
     * Position 13 holds the format version in this layout, the same position the legacy layout
     * uses for extras.
     */
    public static final int INDEX_FORMAT_VERSION2 = 13;
    public static final int INDEX_OATH_PARAMS = 14;

    public static final int INDEX_EXTRAS = 15;

    @Override
    public Token parse(String data) throws RequestTimeoutException {
        if (data == null || data.trim().length() == 0)
            throw new RequestTimeoutException(3001, "Null or empty token string representation.");

        // Check if the it is not in the new base64 format. We do this so we have back compatibility.
        if (data.indexOf(LegacyTokenParser.TOKEN_SEPARATOR) == -1)
            data = Base64Codec.decodeString(data);

        // The -1 limit keeps trailing empty fields, so a record ending in a separator still counts
        // its last, empty field.
        final String[] data2 = data.split(LegacyTokenParser.TOKEN_SEPARATOR, -1);
        // Fifteen fields mean no extras, and sixteen mean extras sit at position 15.
        if (data2.length < MIN_FIELD_COUNT || data2.length > MIN_FIELD_COUNT + 1)
            throw new RequestTimeoutException(3001, "Incorrect token string representation.");

        // now do the actual parsing
        final TokenType type = TokenType.fromString(identity(data2[INDEX_TYPE]));
        final EngineResponse state = EngineResponse.fromString(identity(data2[INDEX_STATE]));
        final String name = identity(data2[INDEX_LABEL]);
        final String issuer = identity(Base64Codec.decodeString(data2[INDEX_ISSUER]));
        final byte[] seed = parseHexBytes(data2[INDEX_SECRET]);
        final int seedLength = parseIntElement(data2[INDEX_SEED_LENGTH]);
        final long counter = parseLongElement(data2[INDEX_COUNTER]);
        final String appId = identity(data2[INDEX_APP_ID]);
        final boolean usePin = parseBooleanElement(data2[INDEX_USE_PIN]);
        final boolean visible = parseBooleanElement(data2[INDEX_VISIBLE]);
        // Dates are read out of index order: created at position 12, last used at 10, last synced
        // at 11.
        final Date createdDate = parseDateElement(data2[INDEX_CREATED_AT]);
        final Date lastUsedDate = parseDateElement(data2[INDEX_LAST_USED]);
        final Date lastSyncedDate = parseDateElement(data2[INDEX_LAST_SYNCED]);
        final int formatVersion = parseIntElement(data2[INDEX_FORMAT_VERSION]);
        final OathOverrides oathParams = OathOverrides.parse(data2[INDEX_OATH_PARAMS]);
        // An empty sixteenth field, as in a record ending with ';', reaches parseProperties and
        // yields null, the same result as a 15-field record.
        final Properties extras = data2.length == MIN_FIELD_COUNT + 1 ? parseProperties(data2[INDEX_EXTRAS]) : null;

        final Token token = new Token();
        token.setType(type);
        token.setState(state);
        token.setLabel(name);
        token.setIssuer(issuer);
        token.setSeedBytes(seed, seedLength);
        token.setCounter(counter);
        token.setAppId(appId);
        token.setUsePin(usePin);
        token.setVisible(visible);
        token.setCreatedAt(createdDate);
        token.setLastUsed(lastUsedDate);
        token.setLastSynced(lastSyncedDate);
        token.setExtras(extras);
        token.setOathParams(oathParams);
        token.setFormatVersion(formatVersion);

        return token;
    }
}
