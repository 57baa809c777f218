/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): one analytics event
 * to store.
 */
package com.salesforce.marketingcloud.analytics;

import java.util.Date;
import java.util.List;

public class AnalyticItem {

    public final Date eventDate;
    public final int product;
    public final int analyticType;
    public final List<String> objectIds;
    public final String json;
    public final boolean readyToSend;
    public int flag;

    private AnalyticItem(Date eventDate, int product, int analyticType, List<String> objectIds, String json, boolean readyToSend) {
        this.eventDate = eventDate;
        this.product = product;
        this.analyticType = analyticType;
        this.objectIds = objectIds;
        this.json = json;
        this.readyToSend = readyToSend;
    }

    public static AnalyticItem create(Date eventDate, int product, int analyticType, List<String> objectIds, String json, boolean readyToSend) {
        return new AnalyticItem(eventDate, product, analyticType, objectIds, json, readyToSend);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
