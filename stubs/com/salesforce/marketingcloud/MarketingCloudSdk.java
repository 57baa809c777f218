/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the SDK's entry
 * point. It contacts no server and records nothing: init hands out one local instance whose
 * managers accept the app's calls and do nothing with them.
 */
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.RegionMessageManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MarketingCloudSdk {

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> pending = new ArrayList<>();

    private final AnalyticsManager analyticsManager = new AnalyticsManager();
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final RegionMessageManager regionMessageManager = new RegionMessageManager();
    private final NotificationManager notificationManager = new NotificationManager();
    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private final InboxMessageManager inboxMessageManager = new InboxMessageManager();

    public static void setLogLevel(int level) {
    }

    public static void setLogListener(MCLogListener listener) {
    }

    public static synchronized void init(Context context, MarketingCloudConfig config, InitializationListener listener) {
        if (instance == null) {
            instance = new MarketingCloudSdk();
        }
        if (listener != null) {
            listener.complete(new InitializationStatus(true, false, 0, null));
        }
        for (WhenReadyListener ready : pending) {
            ready.ready(instance);
        }
        pending.clear();
    }

    /** Null until init has run. */
    public static MarketingCloudSdk getInstance() {
        return instance;
    }

    /** Runs the block at once when the SDK is up, else as soon as init has run. */
    public static synchronized void requestSdk(WhenReadyListener listener) {
        if (instance != null) {
            listener.ready(instance);
        } else {
            pending.add(listener);
        }
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public RegionMessageManager getRegionMessageManager() {
        return regionMessageManager;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public InboxMessageManager getInboxMessageManager() {
        return inboxMessageManager;
    }

    public JSONObject getSdkState() {
        return new JSONObject();
    }
}
