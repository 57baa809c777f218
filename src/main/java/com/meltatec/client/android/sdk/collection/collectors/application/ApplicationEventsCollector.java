/*
 * Records application foreground and background transitions as queued ApplicationEventModel items.
 * start subscribes this instance to the event bus, and the main-thread handlers map maximized
 * events to FOREGROUND and minimizing events to BACKGROUND. onApplicationEvent then stamps each
 * item with the current time, the current event ID and the cached context ID, and adds it to the
 * inherited queue. stop unsubscribes and clears the started flag, so start may only be called
 * again after stop.
 */
package com.meltatec.client.android.sdk.collection.collectors.application;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.DataQueueService;
import com.meltatec.client.android.sdk.collection.collectors.ContinuousCollector;
import com.meltatec.client.android.sdk.core.Utils;
import com.meltatec.client.android.sdk.core.context.ContextIDCache;
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException;
import com.meltatec.client.android.sdk.core.logging.Log;
import com.meltatec.client.android.sdk.events.ApplicationMaximizedEvent;
import com.meltatec.client.android.sdk.events.ApplicationMinimizingEvent;
import com.meltatec.client.android.sdk.techicalServices.events.EventBusService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ApplicationEventsCollector extends ContinuousCollector<ApplicationEventModel> {

    public final EventBusService eventBusService;

    public final ContextIDCache contextIDCache;

    public final Utils utils;

    public ApplicationEventsCollector(
        EventBusService eventBusService,
        ContextIDCache contextIDCache,
        Utils utils,
        DataQueueService dataQueueService
    ) {

        super(dataQueueService);
        this.eventBusService = eventBusService;
        this.contextIDCache = contextIDCache;
        this.utils = utils;
    }

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.ApplicationEvents;
    }

    @Override
    public void start() {
        // A second start would subscribe the same object again, so it is refused with a logged
        // InvalidOperationException.
        if (isStarted()) {
            Log.Companion.getLogger().error("Application events collector is already started. Aborting the start operation.");
            throw new InvalidOperationException("Application events collector is already started. Aborting the start operation.");
        }

        eventBusService.subscribe(this);
        setStarted(true);
    }

    @Override
    public void stop() {
        // Unsubscribes and clears the flag without checking isStarted first.
        eventBusService.unsubscribe(this);

        setStarted(false);
    }

    /**
     * ThreadMode.MAIN delivers both handlers on the main thread, so their queue additions are not
     * run concurrently with each other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handle(ApplicationMaximizedEvent event) {
        onApplicationEvent(ApplicationLocation.FOREGROUND);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handle(ApplicationMinimizingEvent event) {
        onApplicationEvent(ApplicationLocation.BACKGROUND);
    }

    /**
     * Any failure while building or queueing the item is logged and swallowed. An exception never
     * reaches the event bus, and one lost event does not stop later ones.
     */
    private void onApplicationEvent(ApplicationLocation applicationLocation) {
        try {
            long timestamp = utils.currentTimeMillis();
            long eventID = getCurrentEventId();
            addToQueue(new ApplicationEventModel(contextIDCache.get(), eventID, timestamp, applicationLocation));
        } catch (Throwable e) {
            Log.Companion.getLogger().error("An error has occurred while collecting application events", e);
        }
    }

    @Override
    public String getFriendlyName() {
        return "applicationEvents";
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.isApplicationEvents;
    }
}
