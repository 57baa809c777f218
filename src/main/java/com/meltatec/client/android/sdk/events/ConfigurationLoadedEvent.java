/*
 * Immutable event carrying a single flag, fixed at construction, that tells handlers whether the
 * SDK is enabled.
 */
package com.meltatec.client.android.sdk.events;

public final class ConfigurationLoadedEvent implements IEvent {
    public final boolean isSDKEnabled;

    public final boolean isSDKEnabled() {
        return this.isSDKEnabled;
    }

    public ConfigurationLoadedEvent(boolean isSDKEnabled) {
        this.isSDKEnabled = isSDKEnabled;
    }
}
