package com.meltatec.client.android.sdk.events;

/**
 * Posted when the host application goes to the background (its last activity stops).
 */
public final class ApplicationMinimizingEvent implements IEvent {
}
