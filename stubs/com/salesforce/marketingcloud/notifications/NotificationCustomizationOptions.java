/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): how the SDK would
 * build its notifications. The stand-in shows none, so it keeps nothing.
 */
package com.salesforce.marketingcloud.notifications;

public class NotificationCustomizationOptions {

    public static NotificationCustomizationOptions create(int smallIconResId, NotificationManager.NotificationLaunchIntentProvider launchIntentProvider,
                                                          NotificationManager.NotificationChannelIdProvider channelIdProvider) {
        return new NotificationCustomizationOptions();
    }
}
