/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the predictive-
 * intelligence analytics, of which only the log tag is used.
 */
package com.salesforce.marketingcloud.analytics;

public final class PiAnalytics {
    public static final String TAG = "PiAnalytics";
}
