/*
 * Names the boolean configuration entries that switch collectors; CollectorService looks each one
 * up by name(), so renaming a constant changes the key read from configuration.
 */
package com.meltatec.client.android.sdk.collection;

/**
 * The configuration switch of each collector; the constant's name is the configuration key.
 */
public enum ConfigKeys {
    enableCoresFeature,
    enableDeviceFingerprintFeature,
    enableDeviceHardwareFeature,
    enableDeviceManufacturerFeature,
    enableDeviceModelFeature,
    enableDeviceProductFeature,
    enableDisplayFeature,
    enableDisplaysCollection,
    enableMainLanguageFeature,
    enableMemoryFeature,
    enableMouseEventsFeature,
    enableOSVersionFeature,
    enablePlatformFeature,
    enableSimDataFeature,
    enableSourceFeature,
    enableTimeZoneFeature,
    enableVersionFeature,
    isAccelerometerEvents,
    isApplicationEvents,
    isContextChange,
    isLongPressEvents,
    isSensorList
}
