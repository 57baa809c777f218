/*
 * Keeps the collectors the harvester walks through; the list is copied at construction, so later
 * changes to the caller's list have no effect, and every read or removal holds the instance lock.
 */
package com.meltatec.client.android.sdk.collection;

import com.meltatec.client.android.sdk.collection.collectors.Collector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectorRepository {
    public final List<Collector> collectors;

    public CollectorRepository(List<Collector> collectors) {
        this.collectors = new ArrayList<>(collectors);
    }

    /**
     * A copy, so callers may remove collectors while going through it.
     */
    public final synchronized Collection<Collector> getAll() {
        return new ArrayList<>(collectors);
    }

    public final synchronized void remove(Collector collector) {
        // Removes the first equal element; a collector removed mid-harvest is still visited in
        // that round's copy.
        collectors.remove(collector);
    }
}
