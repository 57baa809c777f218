/*
 * Collects long-press gestures. start registers this collector as the listener on the injected
 * emitter. After that, each onLongPress builds a LongPressEventModel from the cached context ID,
 * the current event ID, the clock time and the raw screen coordinates, and adds it to the
 * inherited queue. stop unregisters the listener and clears the started flag, so a later start
 * succeeds again. Calling start twice without a stop in between throws InvalidOperationException.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures;

import android.view.MotionEvent;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.DataQueueService;
import com.meltatec.client.android.sdk.collection.collectors.ContinuousCollector;
import com.meltatec.client.android.sdk.core.Utils;
import com.meltatec.client.android.sdk.core.context.ContextIDCache;
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException;
import com.meltatec.client.android.sdk.core.logging.Log;

import kotlin.jvm.internal.Intrinsics;

public final class LongPressEventCollector extends ContinuousCollector<LongPressEventModel> implements ILongPressEventListener {

    public final ContextIDCache contextIDCache;

    public final Utils utils;

    public final ILongPressEventEmitter longPressEventEmitter;

    @Override
    public String getFriendlyName() {
        return "longPressEvents";
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.isLongPressEvents;
    }

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.LongPressEvents;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        try {
            // Event ID and timestamp are read for each press. Any Throwable from building or
            // queueing the event is logged and swallowed, so it does not reach the emitter that
            // called in.
            long eventId = this.getCurrentEventId();
            long timestamp = this.utils.currentTimeMillis();
            // getRawX and getRawY give screen coordinates, not coordinates relative to the view.
            this.addToQueue(new LongPressEventModel(this.contextIDCache.get(), eventId, timestamp, event.getRawX(), event.getRawY()));
        } catch (Throwable e) {
            Log.Companion.getLogger().error("error collecting long press event", e);
        }

    }

    @Override
    public void start() {
        // Guards against registering this listener twice on the emitter.
        if (isStarted()) {
            Log.Companion.getLogger().error("Long Press events collector is already started. Aborting the start operation.");
            throw new InvalidOperationException("Long Press events collector is already started. Aborting the start operation.");
        } else {
            this.longPressEventEmitter.setEventListener(this);
            setStarted(true);
        }
    }

    @Override
    public void stop() {
        // Unlike start, stop has no started check, so calling it while already stopped just calls
        // removeEventListener again and leaves the flag false.
        this.longPressEventEmitter.removeEventListener(this);
        this.setStarted(false);
    }

    /**
     * dataQueueService goes to the superclass constructor, and addToQueue is inherited from
     * ContinuousCollector.
     */
    public LongPressEventCollector(ContextIDCache contextIDCache, Utils utils, ILongPressEventEmitter longPressEventEmitter, DataQueueService dataQueueService) {
        super(dataQueueService);
        Intrinsics.checkNotNullParameter(contextIDCache, "contextIDCache");
        Intrinsics.checkNotNullParameter(utils, "utils");
        Intrinsics.checkNotNullParameter(longPressEventEmitter, "longPressEventEmitter");
        Intrinsics.checkNotNullParameter(dataQueueService, "dataQueueService");
        this.contextIDCache = contextIDCache;
        this.utils = utils;
        this.longPressEventEmitter = longPressEventEmitter;
    }
}
