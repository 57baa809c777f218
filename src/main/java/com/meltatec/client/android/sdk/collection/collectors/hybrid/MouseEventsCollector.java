/*
 * Defines a ContinuousCollector for mouse events that works on MouseEventModel items and is built
 * around a DataQueueService. Its fixed getters supply the readable name, CollectorID and
 * ConfigKeys entry that tie it to the rest of the collection setup.
 */
package com.meltatec.client.android.sdk.collection.collectors.hybrid;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.DataQueueService;
import com.meltatec.client.android.sdk.collection.collectors.ContinuousCollector;

import kotlin.jvm.internal.Intrinsics;

public final class MouseEventsCollector extends ContinuousCollector<MouseEventModel> {
    public MouseEventsCollector(DataQueueService dataQueueService) {
        super(dataQueueService);
        // The null check runs after super because Java requires the super call first, so the
        // parent constructor has already received the value.
        Intrinsics.checkNotNullParameter(dataQueueService, "dataQueueService");
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public String getFriendlyName() {
        return "mouseEvents";
    }

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.MouseEvents;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableMouseEventsFeature;
    }
}
