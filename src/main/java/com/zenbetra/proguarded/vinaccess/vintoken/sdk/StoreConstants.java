package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Constants used during saving processes
 *
 */
public class StoreConstants {

    /** Name of preferences to be stored to/loaded from */
    public final static String storePrefsName = "STORE_PREFS";

    /** Preference key for the UUID type */
    public final static String uuidTypeName = "UuidType";
}
