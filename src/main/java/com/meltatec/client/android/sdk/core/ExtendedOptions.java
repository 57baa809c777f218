/*
 * Holds four option values fixed at construction: three feature flags and an HTTP client factory;
 * each is exposed both as a public final field and through a matching getter, so reading either
 * gives the same value.
 */
package com.meltatec.client.android.sdk.core;

import com.meltatec.client.android.sdk.backend.communication.http.ExternalHttpClientFactory;

public final class ExtendedOptions {

    public final boolean enableHybridSolution;
    /**
     * The constructor stores this without a null check, so it is null whenever null was passed in.
     */
    public final ExternalHttpClientFactory externalHttpClientFactory;
    public final boolean enableAutoContext;
    public final boolean enableGlobalTouchCollectionMode;

    public ExtendedOptions(boolean enableHybridSolution, ExternalHttpClientFactory externalHttpClientFactory,
            boolean enableAutoContext, boolean enableGlobalTouchCollectionMode) {
        this.enableHybridSolution = enableHybridSolution;
        this.externalHttpClientFactory = externalHttpClientFactory;
        this.enableAutoContext = enableAutoContext;
        this.enableGlobalTouchCollectionMode = enableGlobalTouchCollectionMode;
    }

    public final boolean getEnableHybridSolution() {
        return enableHybridSolution;
    }

    public final ExternalHttpClientFactory getExternalHttpClientFactory() {
        return externalHttpClientFactory;
    }

    public final boolean getEnableAutoContext() {
        return enableAutoContext;
    }

    public final boolean getEnableGlobalTouchCollectionMode() {
        return enableGlobalTouchCollectionMode;
    }
}
