package com.meltatec.client.android.sdk.techicalServices.mappers;

import com.meltatec.client.android.sdk.backend.communication.http.ExternalHttpClientFactory;
import com.meltatec.client.android.sdk.contract.http.ICustomHttpClientFactory;
import com.meltatec.client.android.sdk.core.ExtendedOptions;

import f.l.b.d_2;

public final class ExtendedOptionsMapper {
    public static final ExtendedOptionsMapper INSTANCE = new ExtendedOptionsMapper();

    /**
     * Builds the core options from the public contract options, copying the three flags unchanged.
     */
    public final ExtendedOptions map(com.meltatec.client.android.sdk.contract.ExtendedOptions extendedOptions) {
        d_2.e(extendedOptions, "extendedOptions");
        boolean enableHybridSolution = extendedOptions.getEnableHybridSolution();
        ExternalHttpClientFactory httpFactory;
        // A custom client factory is wrapped only when one is supplied; otherwise the core options
        // get null.
        if (extendedOptions.getCustomHttpClientFactory() != null) {
            ICustomHttpClientFactory value = extendedOptions.getCustomHttpClientFactory();
            d_2.d(value, "extendedOptions.customHttpClientFactory");
            httpFactory = new ExternalHttpClientFactory(value);
        } else {
            httpFactory = null;
        }

        boolean enableAutoContext = extendedOptions.getEnableAutoContext();
        boolean enableGlobalTouchCollectionMode = extendedOptions.getEnableGlobalTouchCollectionMode();
        return new ExtendedOptions(enableHybridSolution, httpFactory, enableAutoContext, enableGlobalTouchCollectionMode);
    }
}
