/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): one analytics event
 * to store. The stand-in keeps no analytics, so it holds nothing of the event.
 */
package com.salesforce.marketingcloud.analytics;

import java.util.Date;
import java.util.List;

public class AnalyticItem {

    public static AnalyticItem create(Date eventDate, int product, int analyticType, List<String> objectIds, String json, boolean readyToSend) {
        return new AnalyticItem();
    }

    public void setFlag(int flag) {
    }
}
