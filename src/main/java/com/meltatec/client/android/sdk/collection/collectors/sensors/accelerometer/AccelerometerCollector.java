/*
 * Turns accelerometer readings into movement events, keeping a sample only when it differs enough
 * from the reading before it. handleSensorChange measures the Euclidean distance between the new
 * x, y, z and the previous reading, stores the new reading as the previous one, and buffers a
 * truncated AccelerometerEventModel tagged with the cached context ID and current event ID when
 * the distance reaches the threshold. The threshold is read from the settings at construction and
 * again on each configure call. start refuses a second start until stop clears the started flag.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Handler;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.DataQueue;
import com.meltatec.client.android.sdk.collection.DataQueueService;
import com.meltatec.client.android.sdk.collection.InteractionRelativeSensorEvent;
import com.meltatec.client.android.sdk.collection.SensorGateKeeper;
import com.meltatec.client.android.sdk.collection.SensorService;
import com.meltatec.client.android.sdk.core.Utils;
import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;
import com.meltatec.client.android.sdk.core.context.ContextIDCache;
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException;
import com.meltatec.client.android.sdk.core.logging.Log;
import com.meltatec.client.android.sdk.events.EventsSubscriber;

public final class AccelerometerCollector extends InteractionRelativeSensorEvent<AccelerometerEventModel> {

    public AccelerometerCollectorSettings accelerometerSettings;
    /**
     * Minimum Euclidean change between consecutive readings, in the sensor's units, needed for a
     * reading to be buffered.
     */
    public double threshold;
    public ContextIDCache contextIDCache;
    /**
     * Previous raw reading, overwritten on every handled event; the fields start at zero, so the
     * first event's distance is the length of the reading itself, e.g. (0, 0, 9.8) gives 9.8.
     */
    public double lastX;
    public double lastY;
    public double lastZ;

    public AccelerometerCollector(SensorService sensorService,
                                  Handler sensorThreadHandler,
                                  DataQueueService dataQueueService,
                                  SensorGateKeeper sensorGateKeeper,
                                  DataQueue historyBuffer,
                                  Utils utils, EventsSubscriber eventsSubscriber,
                                  ContextIDCache contextIDCache,
                                  AccelerometerCollectorSettings accelerometerSettings) {
        super(historyBuffer,
                sensorService,
                sensorGateKeeper,
                sensorThreadHandler,
                utils,
                eventsSubscriber,
                accelerometerSettings, dataQueueService);

        this.contextIDCache = contextIDCache;
        this.accelerometerSettings = accelerometerSettings;
        threshold = accelerometerSettings.getThreshold();
    }

    @Override
    public synchronized void configure(ConfigurationRepository configurationRepository) {
        super.configure(configurationRepository);
        // Re-read on every configure so a threshold changed in the repository applies to the
        // following events instead of the value read at construction.
        this.threshold = accelerometerSettings.getThreshold();
    }

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.AccelerometerEvents;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.isAccelerometerEvents;
    }

    @Override
    public String getFriendlyName() {
        return "accelerometerEvents";
    }

    @Override
    public String getSensorFriendlyName() {
        return "Accelerometer";
    }

    @Override
    public int getSensorType() {
        return Sensor.TYPE_ACCELEROMETER;
    }

    @Override
    public String getSensorTypeString() {
        // The string constant exists only from API 20 (KITKAT_WATCH), so older releases report
        // "Unavailable".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
            return "android.sensor.accelerometer"; //Sensor.STRING_TYPE_ACCELEROMETER

        return "Unavailable";
    }

    @Override
    public void handleSensorChange(SensorEvent sensorEvent) {
        // Indexes 0 to 2 are read with no length check here; shouldRecordSample rejects samples
        // that do not carry exactly three values.
        double xChange = sensorEvent.values[0];
        double yChange = sensorEvent.values[1];
        double zChange = sensorEvent.values[2];

        // for now for simplicity we are using euclidean formula not taken into account changes in g.
        double distance = Math.sqrt(
                Math.pow(xChange - lastX, 2) +
                        Math.pow(yChange - lastY, 2) +
                        Math.pow(zChange - lastZ, 2));

        // The previous reading is replaced before the threshold test, so each distance is measured
        // from the immediately preceding sample, recorded or not; slow drift in steps smaller than
        // the threshold produces no event.
        lastX = xChange;
        lastY = yChange;
        lastZ = zChange;

        // The distance above uses raw values; only the stored coordinates are truncated to the
        // configured precision.
        double x = getUtils().truncate(xChange, getSensorPrecision());
        double y = getUtils().truncate(yChange, getSensorPrecision());
        double z = getUtils().truncate(zChange, getSensorPrecision());

        // Example: previous (0, 0, 9.8) and current (3, 4, 9.8) give distance 5, which is buffered
        // when the threshold is 5 or less because the test is inclusive.
        if (distance >= threshold) {
            long eventId = getCurrentEventId();
            // sensorEvent.timestamp is in nanoseconds of uptime; Utils.upTimeToEpoch maps it to an
            // epoch value.
            long timestamp = getUtils().upTimeToEpoch(sensorEvent.timestamp);
            addToBuffer(new AccelerometerEventModel(contextIDCache.get(), eventId, timestamp, x, y, z));
        }
    }

    @Override
    public boolean shouldRecordSample(SensorEvent sensorEvent) {
        return super.shouldRecordSample(sensorEvent) && sensorEvent.values.length == 3;
    }

    @Override
    public void start() {
        // A second start without stop logs and throws InvalidOperationException; the flag is set
        // only after super.start returns, so a failing base start leaves the collector marked as
        // not started.
        if (isStarted()) {
            Log.Companion.getLogger()
                    .error("Accelerometer events collector is already started. Aborting the start operation.");
            throw new InvalidOperationException("Accelerometer events collector is already started. Aborting the start operation.");
        }

        super.start();
        setStarted(true);
    }

    @Override
    public void stop() {
        // stop clears the flag after super.stop without checking it, which allows start again.
        super.stop();
        setStarted(false);
    }
}
