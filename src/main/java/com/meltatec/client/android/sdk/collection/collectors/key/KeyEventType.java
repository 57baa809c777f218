/*
 * Lists the four kinds of key event a key record can carry.
 */
package com.meltatec.client.android.sdk.collection.collectors.key;

public enum KeyEventType {
    KEY_UP,
    KEY_DOWN,
    KEY_PRESS,
    KEY_COMBO
}
