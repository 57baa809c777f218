/*
 * Immutable event carrying a session identifier, fixed at construction, for handlers of this event
 * type.
 */
package com.meltatec.client.android.sdk.events;

public final class NewSessionStartedEvent implements IEvent {
    public final String sessionID;

    public final String getSessionID() {
        return this.sessionID;
    }

    public NewSessionStartedEvent(String sessionID) {
        this.sessionID = sessionID;
    }

}
