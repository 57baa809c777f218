/*
 * Foreground or background state; order matters because events serialise the ordinal.
 */
package com.meltatec.client.android.sdk.collection.collectors.application;

public enum ApplicationLocation {
    FOREGROUND,
    BACKGROUND
}
