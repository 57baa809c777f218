/*
 * Immutable event carrying a lifecycle State value, fixed at construction, for handlers of this
 * event type.
 */
package com.meltatec.client.android.sdk.events;

import com.meltatec.client.android.sdk.core.lifecycle.State;

public final class StateChangedEvent implements IEvent {
    public final State state;

    public final State getState() {
        return this.state;
    }

    public StateChangedEvent(State state) {
        this.state = state;
    }

}
