/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): page-view tracking.
 * The stand-in records and sends nothing.
 */
package com.salesforce.marketingcloud.analytics;

public class AnalyticsManager {

    public void trackPageView(String url, String title) {
    }

    public void trackPageView(String url, String title, String item, String search) {
    }
}
