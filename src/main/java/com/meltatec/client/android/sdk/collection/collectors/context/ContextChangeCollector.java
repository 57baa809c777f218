package com.meltatec.client.android.sdk.collection.collectors.context;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.DataQueueService;
import com.meltatec.client.android.sdk.collection.collectors.ContinuousCollector;
import com.meltatec.client.android.sdk.core.Utils;
import com.meltatec.client.android.sdk.core.context.ContextIDCache;
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException;
import com.meltatec.client.android.sdk.core.logging.Log;
import com.meltatec.client.android.sdk.events.ContextChangedEvent;
import com.meltatec.client.android.sdk.techicalServices.events.EventBusService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Queues one record for each ContextChangedEvent delivered on the event bus while the collector is
 * subscribed.
 */
public final class ContextChangeCollector extends ContinuousCollector<ContextChangeModel> {

    public final ContextIDCache contextIDCache;
    public final Utils utils;
    public final EventBusService eventBusService;

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.ContextChange;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.isContextChange;
    }

    @Override
    public String getFriendlyName() {
        return "contextChange";
    }

    // Event bus subscription, delivered on the main thread
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handle(ContextChangedEvent event) {
        this.reportContextChange(event.getClassName(), event.getContextName());
    }

    private final void reportContextChange(String className, String title) {
        // Any failure is logged and swallowed, so no exception escapes back into event delivery.
        try {
            // The context id is read when the event arrives and is stamped together with the class
            // name and title.
            int contextId = this.contextIDCache.get();
            long timestamp = this.utils.currentTimeMillis();
            this.addToQueue(new ContextChangeModel(contextId, className, title, timestamp));
        } catch (Throwable e) {
            Log.Companion.getLogger().error("error collecting context change feature", e);
        }
    }

    @Override
    public void start() {
        // A second start throws InvalidOperationException instead of subscribing again. Call stop
        // first to restart.
        if (this.isStarted()) {
            Log.Companion.getLogger().error("Context Change events collector is already started. Aborting the start operation.");
            throw new InvalidOperationException ("Context Change events collector is already started. Aborting the start operation.");
        } else {
            this.eventBusService.subscribe(this);
            this.setStarted(true);
        }
    }

    @Override
    public void stop() {
        this.eventBusService.unsubscribe(this);
        this.setStarted(false);
    }

    public ContextChangeCollector(DataQueueService dataQueueService, ContextIDCache contextIDCache, Utils utils, EventBusService eventBusService) {
        super(dataQueueService);
        this.contextIDCache = contextIDCache;
        this.utils = utils;
        this.eventBusService = eventBusService;
    }
}
