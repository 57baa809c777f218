/*
 * Converts the public contract ExtendedOptions into the core ExtendedOptions. It copies three
 * boolean flags and wraps any supplied custom HTTP client factory in an ExternalHttpClientFactory.
 */
package com.meltatec.client.android.sdk.techicalServices.mappers;

import com.meltatec.client.android.sdk.backend.communication.http.ExternalHttpClientFactory;
import com.meltatec.client.android.sdk.contract.http.ICustomHttpClientFactory;
import com.meltatec.client.android.sdk.core.ExtendedOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ExtendedOptionsMapper {
    public static final ExtendedOptionsMapper INSTANCE = new ExtendedOptionsMapper();

    public final ExtendedOptions map(com.meltatec.client.android.sdk.contract.ExtendedOptions extendedOptions) {
        Intrinsics.checkNotNullParameter(extendedOptions, "extendedOptions");
        boolean enableHybridSolution = extendedOptions.getEnableHybridSolution();
        ExternalHttpClientFactory httpFactory;
        // With no custom factory, the core options get a null factory, not a default one.
        if (extendedOptions.getCustomHttpClientFactory() != null) {
            ICustomHttpClientFactory value = extendedOptions.getCustomHttpClientFactory();
            // The getter is read a second time here, so this check throws if that read returns
            // null.
            Intrinsics.checkNotNullExpressionValue(value, "extendedOptions.customHttpClientFactory");
            httpFactory = new ExternalHttpClientFactory(value);
        } else {
            httpFactory = null;
        }

        boolean enableAutoContext = extendedOptions.getEnableAutoContext();
        boolean enableGlobalTouchCollectionMode = extendedOptions.getEnableGlobalTouchCollectionMode();
        // Argument order follows the core constructor: hybrid flag, factory, auto-context flag,
        // then global touch flag.
        return new ExtendedOptions(enableHybridSolution, httpFactory, enableAutoContext, enableGlobalTouchCollectionMode);
    }
}
