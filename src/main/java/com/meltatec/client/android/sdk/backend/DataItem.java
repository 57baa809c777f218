package com.meltatec.client.android.sdk.backend;

import java.util.Collection;

/**
 * The items of one group (a continuous collector, or the static fields) sent in one data message.
 */
public final class DataItem {
    public final String group;
    public final Collection<CollectionItem> data;

    public DataItem(String group, Collection<CollectionItem> data) {
        this.group = group;
        this.data = data;
    }

    public final String getGroup() {
        return group;
    }

    public final Collection<CollectionItem> getData() {
        return data;
    }
}
