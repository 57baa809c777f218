package com.meltatec.client.android.sdk.collection.collectors;

import com.meltatec.client.android.sdk.backend.CollectionItem;
import com.meltatec.client.android.sdk.collection.DataQueueService;

import java.util.Collection;

/**
 * A collector that records events while started; its items wait in the data queue until the
 * harvester collects them.
 */
public abstract class ContinuousCollector<T extends CollectionItem> extends Collector {
    public final DataQueueService dataQueueService;
    public volatile boolean started;

    public ContinuousCollector(DataQueueService dataQueueService) {
        this.dataQueueService = dataQueueService;
    }

    public abstract void start();

    public abstract void stop();

    public final boolean isStarted() {
        return started;
    }

    public final void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Event ids run across all collectors, so the server can order events of different kinds.
     */
    public final long getCurrentEventId() {
        return dataQueueService.nextEventId();
    }

    public final void addToQueue(T item) {
        dataQueueService.addToQueue(getCollectorID(), item);
    }

    @Override
    public Collection<CollectionItem> collect() {
        return dataQueueService.drain(getCollectorID());
    }
}
