/*
 * Abstract settings base whose one contract is a sensor sample period as a long.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors;

public abstract class SensorCollectorSettings {

    public abstract long getSamplePeriod();
}
