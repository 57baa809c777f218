/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the store of
 * analytics events. The stand-in keeps none, so there is nothing to delete.
 */
package com.salesforce.marketingcloud.storage;

public class AnalyticItemStore {

    public int deleteAnalytics(int type) {
        return 0;
    }
}
