package com.meltatec.client.android.sdk.core;

import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException;

import kotlin.jvm.internal.Intrinsics;

import java.security.InvalidParameterException;

/**
 * The CidCache class holds the customer id.
 *
 * The customer id must not be empty and can be set only once; later attempts to change it fail.
 */
public final class CidCache {

    public String cid;

    public final String get() {
        return cid;
    }

    public final void set(String cid) {
        Intrinsics.checkNotNullParameter(cid, "cid");

        // Checked first so an empty value never fills the once-only slot.
        if (cid.length() == 0) {
            throw new InvalidParameterException("cid parameter can not be empty");
        }

        // Only the first non-empty value is kept. A second set fails even when it passes the same
        // value.
        if (this.cid != null) {
            throw new InvalidOperationException(String.format("CID is already set to %s and can not be changed", this.cid));
        } else {
            this.cid = cid;
        }
    }
}
