package com.meltatec.client.android.sdk.collection.collectors;

import com.meltatec.client.android.sdk.backend.CollectionItem;
import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;

import java.util.Collection;

/**
 * A source of collected items, switched on and off by its configuration key.
 */
public abstract class Collector {

    public abstract CollectorID getCollectorID();

    public abstract ConfigKeys getConfigKey();

    public abstract String getFriendlyName();

    /**
     * Called with the current configuration whenever it is applied; most collectors read nothing.
     */
    public void configure(ConfigurationRepository configurationRepository) {
    }

    /**
     * The items collected since the last call; null or empty when there are none.
     */
    public abstract Collection<CollectionItem> collect();
}
