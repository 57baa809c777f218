/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): stores one
 * analytics event. The stand-in keeps no analytics, so running it stores nothing.
 */
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.storage.AnalyticItemStore;
import com.salesforce.marketingcloud.storage.StoreConfig;

public class AnalyticsEventTask implements Runnable {

    public AnalyticsEventTask(AnalyticItemStore store, StoreConfig config, AnalyticItem item) {
    }

    @Override
    public void run() {
    }
}
