/*
 * Lists where a key sits, plus unknown and not-relevant cases.
 */
package com.meltatec.client.android.sdk.collection.collectors.key;

public enum KeyLocationType {
    UNKNOWN,
    LEFT,
    RIGHT,
    NOT_RELEVANT
}
