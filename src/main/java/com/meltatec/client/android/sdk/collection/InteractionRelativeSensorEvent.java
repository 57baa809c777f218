/*
 * Subscribes to one sensor type through SensorService, with events delivered on the given
 * handler's thread. Each event must pass the gatekeeper, keyed by that type, before the subclass
 * turns it into an item, which goes either to the data queue or to the history buffer. Sample
 * period and precision come from the settings at construction and again on every configure.
 */
package com.meltatec.client.android.sdk.collection;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

import com.meltatec.client.android.sdk.backend.CollectionItem;
import com.meltatec.client.android.sdk.collection.collectors.ContinuousCollector;
import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings;
import com.meltatec.client.android.sdk.core.Utils;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;
import com.meltatec.client.android.sdk.core.logging.Log;
import com.meltatec.client.android.sdk.events.EventsSubscriber;

/**
 * A motion sensor collector: listens to one sensor type on the sensor thread, lets through one
 * sample per sample period, and buffers what the subclass builds from it.
 */
public abstract class InteractionRelativeSensorEvent<T extends CollectionItem> extends ContinuousCollector<T> implements SensorEventListener {
    public final DataQueue historyBuffer;
    public final SensorService sensorService;
    public final SensorGateKeeper sensorGateKeeper;
    public final Handler sensorThreadHandler;
    public final Utils utils;
    public final EventsSubscriber eventsSubscriber;
    public final InteractionSensorSettings settings;
    /**
     * Volatile because configure writes these while the sensor thread reads them.
     */
    public volatile long samplePeriod;
    public volatile int sensorPrecision;

    public InteractionRelativeSensorEvent(DataQueue historyBuffer, SensorService sensorService, SensorGateKeeper sensorGateKeeper,
            Handler sensorThreadHandler, Utils utils, EventsSubscriber eventsSubscriber,
            InteractionSensorSettings settings, DataQueueService dataQueueService) {
        super(dataQueueService);
        this.historyBuffer = historyBuffer;
        this.sensorService = sensorService;
        this.sensorGateKeeper = sensorGateKeeper;
        this.sensorThreadHandler = sensorThreadHandler;
        this.utils = utils;
        this.eventsSubscriber = eventsSubscriber;
        this.settings = settings;
        this.samplePeriod = settings.getSamplePeriod();
        this.sensorPrecision = settings.getSensorPrecision();
    }

    public abstract int getSensorType();

    public abstract String getSensorTypeString();

    public abstract String getSensorFriendlyName();

    public abstract void handleSensorChange(SensorEvent sensorEvent);

    public final Utils getUtils() {
        return utils;
    }

    public final int getSensorPrecision() {
        return sensorPrecision;
    }

    @Override
    public synchronized void configure(ConfigurationRepository configurationRepository) {
        // A new period reaches the gatekeeper on the next event, but the sensor's delivery rate
        // stays the one passed at start until the collector is restarted.
        this.samplePeriod = settings.getSamplePeriod();
        this.sensorPrecision = settings.getSensorPrecision();
    }

    @Override
    public void start() {
        // A missing sensor is logged at info level, not thrown, so start returns normally and no
        // events arrive.
        if (!sensorService.registerListener(this, getSensorType(), samplePeriod, sensorThreadHandler)) {
            Log.Companion.getLogger().info(getSensorFriendlyName() + " sensor (" + getSensorTypeString() + ") is not available.");
        }
    }

    @Override
    public void stop() {
        // Removes this listener from every sensor it was registered for.
        sensorService.unregisterListener(this);
    }

    public boolean shouldRecordSample(SensorEvent sensorEvent) {
        // With a 20 ms period, an event 15 ms after the last recorded one of the same type is
        // dropped, while one 20 ms after it is kept.
        return sensorGateKeeper.shouldRecord(getSensorType(), sensorEvent.timestamp, samplePeriod);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        try {
            if (shouldRecordSample(sensorEvent)) {
                handleSensorChange(sensorEvent);
            }
        } catch (Throwable e) {
            Log.Companion.getLogger().error("error collecting " + getSensorFriendlyName() + " sensor event", e);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Samples go to the data queue at once; with motion around touch on, the bounded history
     * buffer keeps only the latest ones.
     */
    public final void addToBuffer(T item) {
        if (settings.isMotionAroundTouch()) {
            // With a full buffer the oldest sample is dropped, as DataQueue.add does.
            historyBuffer.add(item);
        } else {
            addToQueue(item);
        }
    }
}
