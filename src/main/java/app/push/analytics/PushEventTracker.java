package app.push.analytics;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.sdk.core.TaskRunner;
import app.sdk.core.analytics.EventTask;
import app.sdk.core.analytics.PushAnalyticsBase;
import app.sdk.core.analytics.PushEventRecord;
import app.sdk.core.messaging.model.DeviceMessage;
import app.sdk.core.storage.AnalyticsContext;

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
public class PushEventTracker extends PushAnalyticsBase {

    /**
     * Store access for every tracked event goes through this context.
     */
    public final AnalyticsContext analytics;
    public final TaskRunner.TaskExecutor executor;

    public PushEventTracker(AnalyticsContext analytics, TaskRunner.TaskExecutor executor) {
        this.analytics = analytics;
        this.executor = executor;
    }

    /**
     * Deletion runs later on the executor's thread, so records can still exist when this method
     * returns.
     */
    public static void deleteAnalytics(TaskRunner.TaskExecutor executor,
                                       final AnalyticsContext analytics) {

        executor.getExecutor().execute(new TaskRunner.NamedTask("delete_analytics") {

            @Override
            public void execute() {

                analytics.getAnalyticsStore().deleteAnalytics(0);
            }
        });
    }

    public static void deleteAnalyticsIfTrue(AnalyticsContext analytics,
                                             TaskRunner.TaskExecutor executor,
                                             boolean delete) {
        // Nothing is queued when the flag is false.
        if (!delete) return;

        deleteAnalytics(executor, analytics);
    }

    @Override
    public void trackPushOpen(NotificationMessage message, boolean fromAlertExtra) {

        // Without q() there is nothing to record, so the open is dropped before any work is
        // queued. Unlike trackPushReceived, an empty l() is not rejected here.
        if (message.q() == null) return;

        // The id order is fixed: l() first, then q().r().
        List<String> ids = new ArrayList<>();
        ids.add(message.l());
        ids.add(message.q().r());
        PushEventRecord rec = PushEventRecord.create(new Date(), 0, 17, ids, message.e(), true);
        // The flag is stored as 1 or 0 rather than as a boolean.
        rec.setFlag(fromAlertExtra ? 1 : 0);
        executor.getExecutor().execute(new EventTask(analytics.getAnalyticsStore(), analytics.getStoreConfig(), rec));
    }

    @Override
    public void trackMessageSent(final DeviceMessage deviceMessage) {

        // Only the message id is recorded, as a one-element list.
        PushEventRecord rec = PushEventRecord.create(new Date(), 0, 14,
                Collections.singletonList(deviceMessage.getId()), deviceMessage.getContent(), true);
        executor.getExecutor().execute(new EventTask(analytics.getAnalyticsStore(), analytics.getStoreConfig(), rec));
    }

    @Override
    public void trackPushReceived(NotificationMessage message) {

        Region region = message.q();
        // Both a non-empty l() and a region are required, otherwise no event is recorded.
        if (TextUtils.isEmpty(message.l()) || region == null) return;

        PushEventRecord rec = PushEventRecord.create(new Date(), 0, 3,
                Arrays.asList(message.l(), region.r()), message.e(), true);
        executor.getExecutor().execute(new EventTask(analytics.getAnalyticsStore(), analytics.getStoreConfig(), rec));
    }

    /**
     * Records are deleted only when the flag is true.
     */
    public void clearAnalytics(boolean isAppCloudTheSender) {

        deleteAnalyticsIfTrue(analytics, executor, isAppCloudTheSender);
    }
}
