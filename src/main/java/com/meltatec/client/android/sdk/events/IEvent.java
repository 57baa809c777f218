package com.meltatec.client.android.sdk.events;

/**
 * Marks the classes posted on the SDK's event bus.
 */
public interface IEvent {
}
