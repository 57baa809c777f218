/*
 * Buffers items up to a fixed count, dropping the oldest on overflow; with capacity 3 holding a,
 * b, c, adding d leaves b, c, d.
 */
package com.meltatec.client.android.sdk.collection;

import com.meltatec.client.android.sdk.backend.CollectionItem;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A bounded FIFO of items: when full, the oldest item makes room for the newest.
 */
public final class DataQueue {
    public final int capacity;
    public final ArrayDeque<CollectionItem> items = new ArrayDeque<>();

    public DataQueue(int capacity) {
        this.capacity = capacity;
    }

    public final synchronized void add(CollectionItem item) {
        if (items.size() >= capacity) {
            items.pollFirst();
        }
        items.addLast(item);
    }

    public final synchronized List<CollectionItem> drain() {
        // Copy and clear happen under one lock, so an item added concurrently lands in this batch
        // or the next and is never lost between them.
        List<CollectionItem> drained = new ArrayList<>(items);
        items.clear();
        return drained;
    }
}
