package app.ui.adapter;

import android.widget.BaseAdapter;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;

import java.util.List;

/**
 * Lists the inbox messages of the marketing SDK. Message filter 0 shows all messages, 1 the unread
 * ones and 2 the read ones; the list is read again from the manager on every call.
 */
public abstract class InboxListAdapter extends BaseAdapter {

    public InboxMessageManager messageManager;

    public int messageFilter = 0;

    public InboxListAdapter(InboxMessageManager messageManager) {
        this.messageManager = messageManager;
    }

    public void setMessageFilter(int messageFilter) {
        this.messageFilter = messageFilter;
    }

    public List<InboxMessage> getMessages() {
        switch (messageFilter) {
            case 1:
                return messageManager.getUnreadMessages();
            case 2:
                return messageManager.getReadMessages();
            default:
                return messageManager.getMessages();
        }
    }

    public void markMessageRead(InboxMessage message) {
        messageManager.setMessageRead(message);
    }

    @Override
    public int getCount() {
        return getMessages().size();
    }

    @Override
    public Object getItem(int position) {
        return getMessages().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
