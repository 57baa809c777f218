package com.salesforce.marketingcloud.storage;

/**
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): access to the SDK's stores.
 */
public interface StorageContext {

    AnalyticItemStore getAnalyticsStore();

    StoreConfig getStoreConfig();
}
