package com.meltatec.client.android.sdk.events;

/**
 * A subscriber for one event type; implementations mark handle with the bus's Subscribe.
 */
public interface IEventHandler<T> {
    void handle(T event);
}
