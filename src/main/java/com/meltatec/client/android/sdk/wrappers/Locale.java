/*
 * Returns the JVM's current default locale, read anew on each call.
 */
package com.meltatec.client.android.sdk.wrappers;

public final class Locale {
    public final java.util.Locale getDafault() {
        return java.util.Locale.getDefault();
    }
}
