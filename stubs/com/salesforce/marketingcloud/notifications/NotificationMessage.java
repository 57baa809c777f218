/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): a push notification
 * of the SDK.
 */
package com.salesforce.marketingcloud.notifications;

import com.salesforce.marketingcloud.messages.Region;

import java.io.Serializable;
import java.util.Map;

public class NotificationMessage implements Serializable {

    private final String id;
    private final int notificationId;
    private final String alert;
    private final String url;
    private final Map<String, String> customKeys;
    private final transient Region region;

    public NotificationMessage(String id, int notificationId, String alert, String url, Map<String, String> customKeys, Region region) {
        this.id = id;
        this.notificationId = notificationId;
        this.alert = alert;
        this.url = url;
        this.customKeys = customKeys;
        this.region = region;
    }

    public String id() {
        return id;
    }

    public int notificationId() {
        return notificationId;
    }

    public String alert() {
        return alert;
    }

    public String url() {
        return url;
    }

    public Map<String, String> customKeys() {
        return customKeys;
    }

    /** The region whose entry sent this message, or null. */
    public Region region() {
        return region;
    }
}
