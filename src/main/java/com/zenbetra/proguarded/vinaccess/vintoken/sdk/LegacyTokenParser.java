/*
 * Parses the older token record layout of 13 or 14 semicolon-separated fields into a Token, and is
 * the base whose field positions and element parsers CurrentTokenParser reuses. After the
 * blank-input check and the optional whole-string decoding, each field goes through a
 * TokenElementParser helper. Those helpers report bad input as a RequestTimeoutException with code
 * 3001.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import java.util.Date;
import java.util.Properties;

public class LegacyTokenParser extends TokenElementParser implements TokenParser {

    /**
     * Splits record fields, and is the same character that Token.serialize uses to join them.
     */
    public static final String TOKEN_SEPARATOR = ";";

    public static final int INDEX_TYPE             = 0;
    public static final int INDEX_STATE            = 1;
    public static final int INDEX_LABEL            = 2;
    public static final int INDEX_ISSUER           = 3;
    public static final int INDEX_SECRET           = 4;
    public static final int INDEX_SEED_LENGTH      = 5;
    public static final int INDEX_COUNTER          = 6;
    public static final int INDEX_APP_ID           = 7;
    public static final int INDEX_USE_PIN          = 8;
    public static final int INDEX_VISIBLE          = 9;
    /**
     * The three date fields are stored as last used, last synced and created at positions 10, 11
     * and 12, so these constants are not in position order.
     */
    public static final int INDEX_CREATED_AT       = 12;
    public static final int INDEX_LAST_USED        = 10;
    public static final int INDEX_LAST_SYNCED      = 11;

    public static final int INDEX_FORMAT_VERSION = 13;
    /**
     * Shares position 13 with the format version, because the legacy layout puts extras there
     * while the current layout puts its format version there.
     */
    public static final int INDEX_PROPERTIES = 13;

    @Override
    public Token parse(String data) throws RequestTimeoutException {
        if (data == null || data.trim().length() == 0)
            throw new RequestTimeoutException(3001, "Null or empty token string representation.");

        // Check if the it is not in the new base64 format. We do this so we have back compatibility.
        if (data.indexOf(LegacyTokenParser.TOKEN_SEPARATOR) == -1)
            data = Base64Codec.decodeString(data);

        // Without a limit, split drops trailing empty fields. So 13 values followed by a final ';'
        // give 13 elements, and extras become null.
        final String[] data2 = data.split(LegacyTokenParser.TOKEN_SEPARATOR);
        if (data2.length < 13 || data2.length > 14)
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
        final Date createdDate = parseDateElement(data2[INDEX_CREATED_AT]);
        final Date lastUsedDate = parseDateElement(data2[INDEX_LAST_USED]);
        final Date lastSyncedDate = parseDateElement(data2[INDEX_LAST_SYNCED]);
        final Properties extras = data2.length == 14 ? parseProperties(data2[INDEX_PROPERTIES]) : null;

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

        // formatVersion stays 0 and oathParams stays null here, since this layout has neither
        // field.
        return token;
    }

}
