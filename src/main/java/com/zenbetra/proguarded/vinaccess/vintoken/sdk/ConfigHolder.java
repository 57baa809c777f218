package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Holds shared configuration in a {@link TypedProperties} object.
 *
 */
public class ConfigHolder {

    /**
     * Shared configuration properties
     */
    public static TypedProperties properties = new TypedProperties();
}
