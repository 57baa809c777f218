/*
 * Registers handlers with EventBusService and keeps its own list of them, so unsubscribeAll can
 * detach every handler it added and then empty the list.
 */
package com.meltatec.client.android.sdk.events;

import com.meltatec.client.android.sdk.techicalServices.events.EventBusService;

import java.util.ArrayList;

public final class EventsSubscriber {
    public final ArrayList<IEventHandler<?>> eventHandlers;
    public final EventBusService eventBusService;

    public final void subscribe(IEventHandler<?> eventHandler) {
        this.eventHandlers.add(eventHandler);
        this.eventBusService.subscribe(eventHandler);
    }

    public final void unsubscribe(IEventHandler<?> eventHandler) {
        this.eventBusService.unsubscribe(eventHandler);
        // Duplicates are allowed: subscribing a handler twice adds it twice, and remove drops only
        // the first entry.
        this.eventHandlers.remove(eventHandler);
    }

    public final void unsubscribeAll() {
        for (IEventHandler<?> eventHandler : this.eventHandlers) {
            this.eventBusService.unsubscribe(eventHandler);
        }

        // Clearing only after the loop avoids modifying the list while it is being iterated.
        this.eventHandlers.clear();
    }

    public EventsSubscriber(EventBusService eventBusService) {
        this.eventBusService = eventBusService;
        this.eventHandlers = new ArrayList<>();
    }
}
