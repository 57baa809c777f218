/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): stores one
 * analytics event. The stand-in keeps no analytics, so running it stores nothing.
 */
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.storage.AnalyticItemStore;
import com.salesforce.marketingcloud.storage.StoreConfig;

public class AnalyticsEventTask implements Runnable {

    public final AnalyticItemStore store;
    public final StoreConfig config;
    public final AnalyticItem item;

    public AnalyticsEventTask(AnalyticItemStore store, StoreConfig config, AnalyticItem item) {
        this.store = store;
        this.config = config;
        this.item = item;
    }

    @Override
    public void run() {
    }
}
