package com.meltatec.client.android.sdk.core.context;

/**
 * Numbers the host app's contexts: each context change gets the next id, which every event
 * collected after it carries.
 */
public final class ContextIDCache {
    public volatile int contextID;

    public final int get() {
        return contextID;
    }

    public final synchronized int next() {
        return ++contextID;
    }
}
