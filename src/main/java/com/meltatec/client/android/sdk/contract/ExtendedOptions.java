/*
 * Holds the host app's optional start switches in final fields set once by the constructor. Each
 * getter returns its field unchanged.
 */
package com.meltatec.client.android.sdk.contract;

import com.meltatec.client.android.sdk.contract.http.ICustomHttpClientFactory;

/**
 * Optional switches the host app may pass to start; the custom HTTP client factory may be null.
 */
public final class ExtendedOptions {
    public final boolean enableHybridSolution;
    /**
     * Stored as passed, so it is null whenever the caller gave no factory.
     */
    public final ICustomHttpClientFactory customHttpClientFactory;
    public final boolean enableAutoContext;
    public final boolean enableGlobalTouchCollectionMode;

    /**
     * Arguments are positional: one boolean, the factory, then two more booleans. Swapping
     * enableAutoContext and enableGlobalTouchCollectionMode still compiles, so callers must keep
     * the order.
     */
    public ExtendedOptions(boolean enableHybridSolution, ICustomHttpClientFactory customHttpClientFactory,
            boolean enableAutoContext, boolean enableGlobalTouchCollectionMode) {
        this.enableHybridSolution = enableHybridSolution;
        this.customHttpClientFactory = customHttpClientFactory;
        this.enableAutoContext = enableAutoContext;
        this.enableGlobalTouchCollectionMode = enableGlobalTouchCollectionMode;
    }

    public final boolean getEnableHybridSolution() {
        return enableHybridSolution;
    }

    public final ICustomHttpClientFactory getCustomHttpClientFactory() {
        return customHttpClientFactory;
    }

    public final boolean getEnableAutoContext() {
        return enableAutoContext;
    }

    public final boolean getEnableGlobalTouchCollectionMode() {
        return enableGlobalTouchCollectionMode;
    }
}
