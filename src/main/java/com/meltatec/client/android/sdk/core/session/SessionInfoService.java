/*
 * Records a session start time in epoch milliseconds, set at construction and reset by
 * markStartTime.
 */
package com.meltatec.client.android.sdk.core.session;

public final class SessionInfoService {
    public long startTime;

    public SessionInfoService() {
        startTime = System.currentTimeMillis();
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void markStartTime() {
        this.startTime = System.currentTimeMillis();
    }
}
