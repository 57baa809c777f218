/*
 * Immutable event pairing a class name with a context name, both fixed at construction; neither is
 * checked, so either may be null.
 */
package com.meltatec.client.android.sdk.events;

public final class ContextChangedEvent implements IEvent {
    public final String className;
    public final String contextName;

    public final String getClassName() {
        return this.className;
    }

    public final String getContextName() {
        return this.contextName;
    }


    public ContextChangedEvent(String className, String contextName) {
        this.className = className;
        this.contextName = contextName;
    }

}
