package com.meltatec.client.android.sdk.collection.collectors.sensors;

/**
 * Settings of the motion sensors, whose samples are tied to the user's interaction.
 */
public abstract class InteractionSensorSettings extends SensorCollectorSettings {

    /**
     * When true, samples wait in the history buffer instead of going straight to the data queue.
     */
    public abstract boolean isMotionAroundTouch();

    public abstract int getSensorPrecision();
}
