/*
 * Records push and device-message analytics by building one AnalyticItem per event and handing an
 * AnalyticsEventTask to the executor, which runs the storage write. Every task gets both the
 * analytics store and its config from the shared storage context. Deleting stored analytics is
 * also queued as a named task, and happens only when the caller's flag is true.
 */
package app.push.analytics;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.salesforce.marketingcloud.util.TaskRunner;
import com.salesforce.marketingcloud.analytics.AnalyticsEventTask;
import com.salesforce.marketingcloud.analytics.PushAnalytics;
import com.salesforce.marketingcloud.analytics.AnalyticItem;
import com.salesforce.marketingcloud.messages.DeviceMessage;
import com.salesforce.marketingcloud.storage.StorageContext;

import com.salesforce.marketingcloud.messages.Region;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Records analytics events for messages and clears stored analytics records on request.
 */
@SuppressLint("UnknownNullness")
public class PushEventTracker extends PushAnalytics {

    public final StorageContext analytics;
    public final TaskRunner.TaskExecutor executor;

    public PushEventTracker(StorageContext analytics, TaskRunner.TaskExecutor executor) {
        this.analytics = analytics;
        this.executor = executor;
    }

    public static void deleteAnalytics(TaskRunner.TaskExecutor executor,
                                       final StorageContext analytics) {

        // Queues a task named delete_analytics that calls deleteAnalytics(0) on the store when the
        // executor runs it.
        executor.getExecutor().execute(new TaskRunner.NamedTask("delete_analytics") {

            @Override
            public void execute() {

                analytics.getAnalyticsStore().deleteAnalytics(0);
            }
        });
    }

    public static void deleteAnalyticsIfTrue(StorageContext analytics,
                                             TaskRunner.TaskExecutor executor,
                                             boolean delete) {
        // A false flag returns at once, so no delete task is queued.
        if (!delete) return;

        deleteAnalytics(executor, analytics);
    }

    @Override
    public void trackPushOpen(NotificationMessage message, boolean fromAlertExtra) {

        // Without region() there is nothing to record, so the open is dropped before any work is
        // queued. Unlike trackPushReceived, an empty id() is not rejected here.
        if (message.region() == null) return;

        // The id order is fixed: id() first, then region().id().
        List<String> ids = new ArrayList<>();
        ids.add(message.id());
        ids.add(message.region().id());
        // Event type 17 with the two ids and the alert text. The 0 and true arguments are the same
        // in all three track methods here.
        AnalyticItem rec = AnalyticItem.create(new Date(), 0, 17, ids, message.alert(), true);
        // The flag is 1 when the open came through the alert extra and 0 otherwise.
        rec.setFlag(fromAlertExtra ? 1 : 0);
        executor.getExecutor().execute(new AnalyticsEventTask(analytics.getAnalyticsStore(), analytics.getStoreConfig(), rec));
    }

    @Override
    public void trackMessageSent(final DeviceMessage deviceMessage) {

        // A sent message records type 14 with a single-element list of its id and its content.
        // Unlike the push methods, no field is checked first.
        AnalyticItem rec = AnalyticItem.create(new Date(), 0, 14,
                Collections.singletonList(deviceMessage.getId()), deviceMessage.getContent(), true);
        executor.getExecutor().execute(new AnalyticsEventTask(analytics.getAnalyticsStore(), analytics.getStoreConfig(), rec));
    }

    @Override
    public void trackPushReceived(NotificationMessage message) {

        Region region = message.region();
        // Both a non-empty id() and a region are required, otherwise no event is recorded.
        if (TextUtils.isEmpty(message.id()) || region == null) return;

        // Type 3, with the ids in the order message id, then region id.
        AnalyticItem rec = AnalyticItem.create(new Date(), 0, 3,
                Arrays.asList(message.id(), region.id()), message.alert(), true);
        executor.getExecutor().execute(new AnalyticsEventTask(analytics.getAnalyticsStore(), analytics.getStoreConfig(), rec));
    }

    public void clearAnalytics(boolean isAppCloudTheSender) {

        // Stored analytics are cleared only when isAppCloudTheSender is true.
        deleteAnalyticsIfTrue(analytics, executor, isAppCloudTheSender);
    }
}
