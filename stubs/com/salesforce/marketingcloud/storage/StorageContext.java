/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): access to the SDK's
 * stores.
 */
package com.salesforce.marketingcloud.storage;

public interface StorageContext {

    AnalyticItemStore getAnalyticsStore();

    StoreConfig getStoreConfig();
}
