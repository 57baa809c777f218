package com.meltatec.client.android.sdk.contract;

/**
 * The SDK state as the host app sees it; mirrors core.lifecycle.State.
 */
public enum State {
    STOPPED,
    STARTING,
    STARTED,
    PAUSED,
    FAULTED
}
