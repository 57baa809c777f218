package com.meltatec.client.android.sdk.events;

/**
 * Posted when the host application is in the foreground.
 */
public final class ApplicationMaximizedEvent implements IEvent {
}
