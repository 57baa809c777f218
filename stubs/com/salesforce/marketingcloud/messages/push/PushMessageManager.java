/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): push handling. The
 * stand-in is sent no pushes of its own, so it claims none and the app shows every push itself.
 */
package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

public class PushMessageManager {

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return false;
    }

    public boolean handleMessage(RemoteMessage message) {
        return false;
    }
}
