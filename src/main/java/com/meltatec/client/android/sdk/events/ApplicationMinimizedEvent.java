package com.meltatec.client.android.sdk.events;

/**
 * Posted when the host application is in the background.
 */
public final class ApplicationMinimizedEvent implements IEvent {
}
