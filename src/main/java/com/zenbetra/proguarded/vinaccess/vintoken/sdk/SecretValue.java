package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Entity value storage class
 */
public class SecretValue {
    public String value;

    public SecretValue(final String value) {
        super();
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Clears the value holded by this entity
     */
    public void clear() {
        // After clearing, TokenStore.store rejects this value as empty.
        this.value = "";
    }
}
