/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the events a push
 * analytics component tracks.
 */
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.messages.DeviceMessage;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

public abstract class PushAnalytics {

    public abstract void trackPushOpen(NotificationMessage message, boolean fromAlertExtra);

    public abstract void trackMessageSent(DeviceMessage deviceMessage);

    public abstract void trackPushReceived(NotificationMessage message);
}
