package com.meltatec.client.android.sdk.collection;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which on-demand collectors still owe their value for the current session.
 */
public final class CollectionControlBoard {
    public final Set<CollectorID> pending = EnumSet.noneOf(CollectorID.class);

    public final synchronized void markPending(CollectorID collectorID) {
        pending.add(collectorID);
    }

    public final synchronized void unregister(CollectorID collectorID) {
        pending.remove(collectorID);
    }

    /**
     * True once per markPending: the caller collects, and the collector stops being pending.
     */
    public final synchronized boolean takePending(CollectorID collectorID) {
        return pending.remove(collectorID);
    }
}
