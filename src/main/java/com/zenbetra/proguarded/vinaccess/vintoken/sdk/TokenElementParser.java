/*
 * Provides the per-field conversions used by the token record parsers. Each helper takes one raw
 * field string and returns a typed value, or throws a RequestTimeoutException with code 3001. The
 * scalar helpers reject null or blank input, while parseProperties treats blank input as absent
 * and returns null.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Date;
import java.util.Properties;

public abstract class TokenElementParser {

    public static final String ELEMENT_SEPARATOR = ",";
    public static final String PAIR_SEPARATOR = "=";

    public static String identity(String elem) { return elem; }

    public static int parseIntElement(String elem) throws RequestTimeoutException {
        if (elem == null || elem.trim().length() == 0)
            throw new RequestTimeoutException(3001, "Null or empty element.");
        try {
            // Integer.parseInt does not trim, so a field such as ' 5' passes the blank check but
            // still fails here.
            return Integer.parseInt(elem);
        } catch (final NumberFormatException nfe) {
            throw new RequestTimeoutException(3001, "No numeric format for elem: [" + elem + "].");
        }
    }

    public long parseLongElement(String elem) throws RequestTimeoutException {
        if (elem == null || elem.trim().length() == 0)
            throw new RequestTimeoutException(3001, "Null or empty element.");
        try {
            return Long.parseLong(elem);
        } catch (final NumberFormatException nfe) {
            throw new RequestTimeoutException(3001, "No numeric format for elem: [" + elem + "].");
        }
    }

    public static boolean parseBooleanElement(String elem) throws RequestTimeoutException {
        if (elem == null || elem.trim().length() == 0)
            throw new RequestTimeoutException(3001, "Null or empty element.");
        // Only 'true' in any letter case gives true, and any other non-blank text, such as 'yes',
        // gives false without an error.
        return Boolean.parseBoolean(elem);
    }

    public static Date parseDateElement(String elem) throws RequestTimeoutException {
        if (elem == null || elem.trim().length() == 0)
            throw new RequestTimeoutException(3001, "Null or empty element.");
        try {
            // The field holds epoch milliseconds. '0', which Token.serialize writes for a missing
            // date, becomes the epoch date rather than null.
            return new Date(Long.parseLong(elem));
        } catch (final NumberFormatException nfe) {
            throw new RequestTimeoutException(3001, "No numeric format for elem: [" + elem + "].");
        }
    }

    public static byte[] parseHexBytes(String elem) throws RequestTimeoutException {
        try {
            return CodecUtils.fromHex(elem);
        } catch (final NumberFormatException nfe) {
            throw new RequestTimeoutException(3001, "Invalid Byte Array representation: [" + elem + "]", nfe);
        }
    }

    public static Properties parseProperties(String elem) throws RequestTimeoutException {
        if (elem == null || elem.trim().length() == 0) return null;

        Properties props = null;
        // Pairs are split at commas and each pair at its first '='. So 'a=1,b,=2,c=x=y' gives a=1
        // and c=x=y, dropping the pair that has no '=' and the pair with a blank key.
        final String[] pairs = Base64Codec.decodeString(elem).split(ELEMENT_SEPARATOR);
        for (int i = 0; pairs != null && i < pairs.length; i++) {
            final int separatorIndex = pairs[i].indexOf(PAIR_SEPARATOR);
            if (separatorIndex != -1) {
                final String key = pairs[i].substring(0, separatorIndex);
                final String value = pairs[i].substring(separatorIndex + 1, pairs[i].length());
                if (key.trim().length() > 0) {
                    if (props == null) props = new Properties();
                    props.setProperty(key, value);
                }
            }
        }

        // Returns null when no pair was kept, so callers never receive an empty Properties.
        return props;
    }

}
