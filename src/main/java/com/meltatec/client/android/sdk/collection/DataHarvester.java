/*
 * Runs a periodic harvest on its own daemon thread: each run takes a snapshot of the collectors,
 * drains the continuous ones, and collects each on-demand one whose pending mark it can take from
 * the control board. It groups the on-demand items under "static_fields", serialises everything
 * and sends one POST message through the server session. start and stop toggle the schedule, close
 * also ends the thread, and the harvester itself is the listener that logs how the send went.
 */
package com.meltatec.client.android.sdk.collection;

import com.meltatec.client.android.sdk.backend.CollectionItem;
import com.meltatec.client.android.sdk.backend.DataItem;
import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener;
import com.meltatec.client.android.sdk.backend.communication.ServerSession;
import com.meltatec.client.android.sdk.backend.communication.messaging.DataSerializer;
import com.meltatec.client.android.sdk.backend.communication.messaging.DataWupMessage;
import com.meltatec.client.android.sdk.collection.collectors.Collector;
import com.meltatec.client.android.sdk.collection.collectors.ContinuousCollector;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;
import com.meltatec.client.android.sdk.core.logging.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * While started, gathers at every dispatch period what the collectors hold (the pending on-demand
 * ones once per session, the continuous ones' queues), serialises it and sends it as one data
 * message of the server session.
 */
public final class DataHarvester implements ITransmissionResultListener {
    /**
     * Group name for the once-per-session items; this group goes first in each message that has
     * one.
     */
    public static final String STATIC_FIELDS_GROUP = "static_fields";

    public final CollectorRepository collectorRepository;
    public final CollectionControlBoard collectionControlBoard;
    public final DataSerializer dataSerializer;
    public final ServerSession serverSession;
    public final ConfigurationRepository configurationRepository;
    public final String deviceSource;
    public final String api;
    public final ScheduledExecutorService executor;
    /**
     * Non-null exactly while a schedule is active; only start and stop change it, under the
     * instance lock.
     */
    public ScheduledFuture<?> harvesting;

    public DataHarvester(CollectorRepository collectorRepository, CollectionControlBoard collectionControlBoard,
            DataSerializer dataSerializer, ServerSession serverSession, ConfigurationRepository configurationRepository,
            String deviceSource, String api) {
        this.collectorRepository = collectorRepository;
        this.collectionControlBoard = collectionControlBoard;
        this.dataSerializer = dataSerializer;
        this.serverSession = serverSession;
        this.configurationRepository = configurationRepository;
        this.deviceSource = deviceSource;
        this.api = api;
        // One thread means harvests never overlap; as a daemon it does not keep the process alive.
        this.executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "MeltaTecHarvester");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public final synchronized void start() {
        if (harvesting != null) {
            return;
        }
        // Floors the period at 100 ms: a configured 0 or 40 runs every 100 ms, while 5000 runs
        // every 5 s. The rate is read once per start, so a new rate takes effect only after stop
        // and start.
        long period = Math.max(configurationRepository.getLong("dataWupDispatchRate"), 100L);
        // Fixed delay counts from the end of one harvest, so a slow harvest stretches the cycle
        // instead of queuing runs; the first run starts at once.
        harvesting = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                harvest();
            }
        }, 0, period, TimeUnit.MILLISECONDS);
    }

    public final synchronized void stop() {
        if (harvesting != null) {
            // false lets a harvest already running finish rather than interrupting it.
            harvesting.cancel(false);
            harvesting = null;
        }
    }

    public final void close() {
        stop();
        executor.shutdownNow();
    }

    /**
     * Does nothing until the server has opened a session; the items wait for it.
     */
    public final void harvest() {
        // Nothing is drained or taken before this check, so queued items and pending marks survive
        // until a session id exists.
        if (serverSession.getSid() == null) {
            return;
        }
        try {
            List<DataItem> dataItems = new ArrayList<>();
            List<CollectionItem> staticItems = new ArrayList<>();
            for (Collector collector : collectorRepository.getAll()) {
                Collection<CollectionItem> items = null;
                if (collector instanceof ContinuousCollector) {
                    items = collector.collect();
                    if (items != null && !items.isEmpty()) {
                        dataItems.add(new DataItem(collector.getFriendlyName(), items));
                    }
                } else if (collectionControlBoard.takePending(collector.getCollectorID())) {
                    items = collector.collect();
                    if (items != null) {
                        staticItems.addAll(items);
                    }
                }
            }
            if (!staticItems.isEmpty()) {
                dataItems.add(0, new DataItem(STATIC_FIELDS_GROUP, staticItems));
            }
            if (dataItems.isEmpty()) {
                return;
            }
            String data = dataSerializer.serialize(dataItems).toString();
            // Each data message takes a fresh transaction id from the session and names this
            // harvester as its result listener.
            serverSession.send(new DataWupMessage(serverSession.nextTransactionId(), deviceSource, api, "data",
                    serverSession, "POST", data, this, false));
        } catch (Exception e) {
            // Catching the exception keeps the schedule alive; a task that throws from
            // scheduleWithFixedDelay has its later runs suppressed.
            Log.Companion.getLogger().error("An error has occurred while harvesting the collected data", e);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.Companion.getLogger().debug("Data message sent.");
    }

    @Override
    public void onFailure(Exception error) {
        Log.Companion.getLogger().error("Sending a data message failed", error);
    }
}
