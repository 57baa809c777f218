/*
 * Immutable record of one UI element event, serialized as a positional JSON array of nine entries.
 * Enums are written as ordinals, so reordering constants in ElementEventType or IsTrusted changes
 * the numbers that are sent, and readers rely on the fixed entry order.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import org.json.JSONArray;

public final class ElementEventModel extends CollectionItem {
    public final int contextID;

    public final long eventID;

    public final long timestamp;

    public final ElementEventType type;

    public final IsTrusted isTrusted;

    public final int hash;

    public final int length;

    public final String elementValue;

    /**
     * The parameters take hash before isTrusted, while the JSON array writes isTrusted before
     * hash.
     */
    public ElementEventModel(int contextID, long eventID, long timestamp, ElementEventType type, int hash, IsTrusted isTrusted, int length, String elementValue) {
        super();
        this.contextID = contextID;
        this.eventID = eventID;
        this.timestamp = timestamp;
        this.type = type;
        this.hash = hash;
        this.isTrusted = isTrusted;
        this.length = length;
        this.elementValue = elementValue;
    }

    public final int getContextID() {
        return this.contextID;
    }

    public final String getElementValue() {
        return this.elementValue;
    }

    public final long getEventID() {
        return this.eventID;
    }

    public final int getHash() {
        return this.hash;
    }

    public final int getLength() {
        return this.length;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final ElementEventType getType() {
        return this.type;
    }

    public final IsTrusted isTrusted() {
        return isTrusted;
    }

    public JSONArray toJSONArray() {
        JSONArray $this$apply = new JSONArray();

        $this$apply.put(contextID);
        $this$apply.put(eventID);
        $this$apply.put(timestamp);
        // ordinal() throws NullPointerException if type or isTrusted is null, because the
        // constructor checks neither; for ElementEventType.CLICK this writes 5.
        $this$apply.put(type.ordinal());
        $this$apply.put(isTrusted.ordinal());
        $this$apply.put(hash);
        $this$apply.put(length);
        $this$apply.put(elementValue);
        // A constant -1 always fills the ninth slot, whatever the event holds.
        $this$apply.put(-1);


        return $this$apply;
    }
}
