/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the inbox. The
 * stand-in fetches nothing, so the inbox holds no messages.
 */
package com.salesforce.marketingcloud.messages.inbox;

import java.util.ArrayList;
import java.util.List;

public class InboxMessageManager {

    private final List<InboxMessage> messages = new ArrayList<>();

    public int getMessageCount() {
        return messages.size();
    }

    public List<InboxMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public List<InboxMessage> getReadMessages() {
        List<InboxMessage> read = new ArrayList<>();
        for (InboxMessage message : messages) {
            if (message.read) read.add(message);
        }
        return read;
    }

    public List<InboxMessage> getUnreadMessages() {
        List<InboxMessage> unread = new ArrayList<>(messages);
        unread.removeAll(getReadMessages());
        return unread;
    }

    public void setMessageRead(InboxMessage message) {
        message.read = true;
    }
}
