package com.meltatec.client.android.sdk.events;

/**
 * Posted when the host application comes to the foreground (its first activity starts).
 */
public final class ApplicationMaximizingEvent implements IEvent {
}
