/*
 * Immutable bundle of an element event's type, hash, length and value, without the context, event
 * ID, timestamp and trust flag that ElementEventModel adds.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements;

public final class ElementEventData {
    public final ElementEventType type;

    public final int hash;

    public final int length;

    /**
     * Not checked in the constructor, so it may be null.
     */
    public final String elementValue;

    public ElementEventData(ElementEventType type, int hash, int length, String elementValue) {
        this.type = type;
        this.hash = hash;
        this.length = length;
        this.elementValue = elementValue;
    }


    public final String getElementValue() {
        return this.elementValue;
    }

    public final int getHash() {
        return this.hash;
    }

    public final int getLength() {
        return this.length;
    }

    public final ElementEventType getType() {
        return this.type;
    }
}
