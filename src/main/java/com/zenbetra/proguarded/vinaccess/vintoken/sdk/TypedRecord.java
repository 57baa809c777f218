package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Record with an extra attribute field
 */
public class TypedRecord extends BaseRecord {
    /**
     * This is the one field added to BaseRecord. The constructor takes it third but does not pass
     * it to the superclass, whose argument order differs.
     */
    public String attribute;

    /**
     * Constructs a new {@link TypedRecord} object.
     *
     * @param key The Entity key
     * @param seed The seed
     * @param attribute Record attribute
     * @param ivSeed Initialization vector seed
     * @param ivData Initialization vector data
     * @param authCode The Authorization code
     * @param id The entity id
     */
    public TypedRecord(final String key, final String seed, final String attribute,
                final String ivSeed, final String ivData, final String authCode,
                final String id) {
        super(key, seed, ivSeed, ivData, authCode, id);
        this.attribute = attribute;
    }

    /**
     * @return the attribute
     */
    public String getAttribute() {
        return this.attribute;
    }
}
