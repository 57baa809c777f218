/*
 * Holds one session identifier string in memory; it is null until set.
 */
package com.meltatec.client.android.sdk.core.session;

public final class CsidCache {
    public String csid;

    public final String get() {
        return csid;
    }

    public final void set(String csid) {
        this.csid = csid;
    }
}
