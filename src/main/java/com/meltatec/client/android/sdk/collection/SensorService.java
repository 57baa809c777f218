/*
 * Wraps the platform SensorManager, fetched from the cached application each time it is needed, to
 * list sensor names and to register or unregister listeners.
 */
package com.meltatec.client.android.sdk.collection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.meltatec.client.android.sdk.core.ApplicationCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's sensors, reached through the cached application's SensorManager.
 */
public final class SensorService {
    public final ApplicationCache applicationCache;

    public SensorService(ApplicationCache applicationCache) {
        this.applicationCache = applicationCache;
    }

    private SensorManager getSensorManager() {
        return (SensorManager) applicationCache.get().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * The names of every sensor the device reports.
     */
    public final List<String> getSupportedSensors() {
        List<String> sensors = new ArrayList<>();
        // TYPE_ALL returns every sensor, so a device with two sensors sharing a name lists that
        // name twice.
        for (Sensor sensor : getSensorManager().getSensorList(Sensor.TYPE_ALL)) {
            sensors.add(sensor.getName());
        }
        return sensors;
    }

    /**
     * False when the device has no sensor of this type.
     */
    public final boolean registerListener(SensorEventListener listener, int sensorType, long samplePeriodMillis, Handler handler) {
        SensorManager sensorManager = getSensorManager();
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        // The platform takes the period in microseconds, so 20 ms becomes 20000. When no default
        // sensor exists, the platform register call is skipped; otherwise its own false result is
        // passed on.
        return sensor != null && sensorManager.registerListener(listener, sensor, (int) (samplePeriodMillis * 1000L), handler);
    }

    public final void unregisterListener(SensorEventListener listener) {
        getSensorManager().unregisterListener(listener);
    }
}
