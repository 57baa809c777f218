/*
 * Four power source kinds, with UNKNOWN declared first, so its ordinal is 0.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

public enum PowerSource {
    UNKNOWN,
    AC,
    USB,
    WIRELESS
}
