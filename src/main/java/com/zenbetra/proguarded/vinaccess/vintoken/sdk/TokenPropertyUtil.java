package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Properties;

public class TokenPropertyUtil {

    public static final String PIN_CRC_KEY = "PIN_CRC";
    public static final String UUID_CRC_KEY = "UUID_CRC";
    public static final String UUID_TYPE_KEY = "UUID_TYPE";
    public static final String SDK_VERSION_KEY = "SDK_VERSION";

    public static void setUuidType(final Token token, final int type) {
        setCrcsAndUuidType(token, null, null, type);
    }

    public static void setUuidCrc(final Token token, final String uuid) {
        setCrcs(token, null, uuid);
    }

    public static void setCrcs(final Token token, final String pin, final String uuid) {
        Properties props = token.getExtras();
        if (props == null) props = new Properties();

        if (!StringUtil.isEmpty(uuid))
            props.setProperty(UUID_CRC_KEY, CryptoUtil.crc32Hex(uuid));
        if (!StringUtil.isEmpty(pin))
            props.setProperty(PIN_CRC_KEY, CryptoUtil.crc32Hex(pin));
        props.setProperty(SDK_VERSION_KEY, VersionInfo.getVersion());
        token.setExtras(props);
    }

    public static void setCrcsAndUuidType(final Token token, final String pin, final String uuid, final int type) {
        Properties props = token.getExtras();
        if (props == null) props = new Properties();

        if (!StringUtil.isEmpty(uuid))
            props.setProperty(UUID_CRC_KEY, CryptoUtil.crc32Hex(uuid));
        if (!StringUtil.isEmpty(pin))
            props.setProperty(PIN_CRC_KEY, CryptoUtil.crc32Hex(pin));
        props.setProperty(UUID_TYPE_KEY, Integer.toString(type));
        props.setProperty(SDK_VERSION_KEY, VersionInfo.getVersion());
        token.setExtras(props);
    }

    public static void setPinCrc(final Token token, final String pin) {
        setCrcs(token, pin, null);
    }

    public static boolean matchesCrc(final Token token, final String key, final String crc) {
        final String tokenCrc = getProperty(token, key, null);
        if (tokenCrc == null) return true;
        return tokenCrc.equals(crc);
    }

    public static boolean checkPinCrc(final Token token, final String pin) {
        return matchesCrc(token, PIN_CRC_KEY, CryptoUtil.crc32Hex(pin));
    }

    public static boolean checkUuidCrc(final Token token, final String uuid) {
        return matchesCrc(token, UUID_CRC_KEY, CryptoUtil.crc32Hex(uuid));
    }

    public static String getUuidCrc(final Token token) {
        return getProperty(token, UUID_CRC_KEY, null);
    }

    public static String getPinCrc(final Token token) {
        return getProperty(token, PIN_CRC_KEY, null);
    }

    public static String getProperty(final Token token, final String key, final String defaultValue) {
        final Properties props = token.getExtras();
        return props == null ? defaultValue : props.getProperty(key, defaultValue);
    }

    public static boolean hasPinCrc(final Token token) {
        return getPinCrc(token) != null;
    }

    public static boolean hasUuidCrc(final Token token) {
        return getUuidCrc(token) != null;
    }

    public static boolean hasSdkVersion(final Token token) {
        return getSdkVersion(token) != null;
    }

    /**
     * Obtain the SDK version stored in the token. Tokens without it will return null.
     * @param token The token instance to obtain the SDK version from.
     * @return The SDK version, in case it exists.
     */
    public static String getSdkVersion(final Token token) {
        return getProperty(token, SDK_VERSION_KEY, null);
    }

    public static boolean hasUuidType(final Token token) {
        return getUuidType(token) != null;
    }

    public static String getUuidType(final Token token) {
        return getProperty(token, UUID_TYPE_KEY, null);
    }

    public static boolean isSdkVersionCurrent(final Token token) {
        final String sdkVersion = getSdkVersion(token);
        if (sdkVersion == null) return true;
        return sdkVersion.equalsIgnoreCase(VersionInfo.getVersion());
    }

    /**
     * Test if an UUID is allowed on this token creation.
     * The token parameter can be <code>null</code> when no token exists yet.
     * @return <code>TRUE</code> if uuid is allowed, <code>FALSE</code> if uuid is disallowed.
     */
    public static boolean allowsUuid(final Token token, final String pin) {
        // 1. if token instance is null, then allowed
        if (token == null) return true;
        // 2. if token has no SDK version stored, then allowed
        if (!hasSdkVersion(token)) return true;
        // 3. if PIN used when creating token and new PIN not provided, not allowed any more
        // else allowed
        return !token.isUsePin() || !StringUtil.isEmpty(pin);
    }

    /**
     * Test if a PIN is allowed on this token creation. The token parameter can be
     * null when no token exists yet.
     * @return <code>TRUE</code> if pin is allowed, <code>FALSE</code> if pin is disallowed.
     */
    public static boolean allowsPin(final Token token, final String pin) {
        // 1. if token instance is null, then allowed
        if (token == null) return true;
        // 2. if token has no SDK version stored, then allowed
        if (!hasSdkVersion(token)) return true;
        // 3. if PIN not used when creating token, return <code>TRUE</code> if pin
        // is valued or <code>FALSE</code> if pin is not valued.
        return token.isUsePin() || StringUtil.isEmpty(pin);
    }

}
