/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): a message of the
 * inbox.
 */
package com.salesforce.marketingcloud.messages.inbox;

import java.util.Date;
import java.util.Map;

public class InboxMessage {

    private final String subject;
    private final Date sendDateUtc;
    private final Map<String, String> customKeys;
    private final String url;
    boolean read;

    public InboxMessage(String subject, Date sendDateUtc, Map<String, String> customKeys, String url) {
        this.subject = subject;
        this.sendDateUtc = sendDateUtc;
        this.customKeys = customKeys;
        this.url = url;
    }

    public String subject() {
        return subject;
    }

    public Date sendDateUtc() {
        return sendDateUtc;
    }

    public Map<String, String> customKeys() {
        return customKeys;
    }

    public String url() {
        return url;
    }
}
