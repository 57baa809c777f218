/*
 * Exposes two touch-collection options, a global collection mode flag and a size precision, each
 * read from the configuration repository by key on every call rather than stored.
 */
package com.meltatec.client.android.sdk.collection.collectors.touch;

import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;

import kotlin.jvm.internal.Intrinsics;

public final class TouchSettings {
    public final ConfigurationRepository configurationRepository;

    public TouchSettings(ConfigurationRepository configurationRepository) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.configurationRepository = configurationRepository;
    }

    public final boolean getEnableGlobalTouchCollectionMode() {
        return this.configurationRepository.getBoolean("enableGlobalTouchCollectionMode");
    }

    /**
     * Returns whatever int the repository holds under this key; no range is checked here.
     */
    public final int getTouchSizePrecision() {
        return this.configurationRepository.getInt("touchSizePrecision");
    }
}
