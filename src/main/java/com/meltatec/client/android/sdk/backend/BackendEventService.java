/*
 * Publishes a session id reported by the server as a NewSessionStartedEvent on the shared event
 * bus, where the rest of the SDK listens. It holds no state beyond the bus.
 */
package com.meltatec.client.android.sdk.backend;

import com.meltatec.client.android.sdk.events.NewSessionStartedEvent;
import com.meltatec.client.android.sdk.techicalServices.events.EventBusService;

/**
 * Tells the rest of the SDK what the server reported.
 */
public final class BackendEventService {
    public final EventBusService eventBusService;

    public BackendEventService(EventBusService eventBusService) {
        this.eventBusService = eventBusService;
    }

    public final void publishNewSessionStarted(String sessionID) {
        eventBusService.publish(new NewSessionStartedEvent(sessionID));
    }
}
