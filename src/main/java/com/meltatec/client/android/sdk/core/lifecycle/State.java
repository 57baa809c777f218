/*
 * Internal lifecycle states held by StateService. contract.State lists the same names.
 */
package com.meltatec.client.android.sdk.core.lifecycle;

public enum State {
    STOPPED,
    STARTING,
    STARTED,
    PAUSED,
    FAULTED
}
