/*
 * Wraps a dedicated greenrobot EventBus that neither logs nor posts a NoSubscriberEvent when an
 * event finds no subscriber.
 */
package com.meltatec.client.android.sdk.techicalServices.events;

import org.greenrobot.eventbus.EventBus;

/**
 * The SDK's own event bus, kept apart from the host app's default bus.
 */
public final class EventBusService {
    public final EventBus eventBus;

    public EventBusService() {
        this.eventBus = EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .build();
    }

    public final void subscribe(Object subscriber) {
        // Checking registration first makes a repeated subscribe, or an unsubscribe of an unknown
        // object, do nothing.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    public final void unsubscribe(Object subscriber) {
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public final void publish(Object event) {
        eventBus.post(event);
    }
}
