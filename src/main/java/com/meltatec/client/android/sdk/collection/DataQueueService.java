/*
 * Maps each collector id to its own bounded queue, created on first use, and hands out event ids
 * from one counter shared by all collectors.
 */
package com.meltatec.client.android.sdk.collection;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One queue per continuous collector, plus the event id counter they share.
 */
public final class DataQueueService {
    public final Map<CollectorID, DataQueue> queues = new EnumMap<>(CollectorID.class);
    public final AtomicLong eventId = new AtomicLong();
    public final int queueCapacity;

    public DataQueueService(int queueCapacity) {
        this.queueCapacity = queueCapacity;
    }

    public final long nextEventId() {
        // The first id is 1; ids rise by one across every collector.
        return eventId.incrementAndGet();
    }

    public final void addToQueue(CollectorID collectorID, CollectionItem item) {
        getQueue(collectorID).add(item);
    }

    public final List<CollectionItem> drain(CollectorID collectorID) {
        // Draining an id that never queued anything creates its empty queue and returns an empty
        // list.
        return getQueue(collectorID).drain();
    }

    /**
     * Locked because EnumMap is not thread-safe; the queue returned has its own lock for add and
     * drain.
     */
    private synchronized DataQueue getQueue(CollectorID collectorID) {
        DataQueue queue = queues.get(collectorID);
        if (queue == null) {
            queue = new DataQueue(queueCapacity);
            queues.put(collectorID, queue);
        }
        return queue;
    }
}
