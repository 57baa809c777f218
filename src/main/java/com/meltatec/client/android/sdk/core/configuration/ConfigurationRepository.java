/*
 * Keeps the SDK's settings in one concurrent map. The constructor fills defaults, update merges
 * the server's JSON over them, and the typed getters convert whatever object is stored. Values
 * from JSON may arrive as Integer, Long, Double, Boolean or String, so the getters go through
 * Number or text parsing instead of casting. getInt and getLong both pass through getDouble. The
 * ConcurrentHashMap lets reads run alongside update without extra locking.
 */
package com.meltatec.client.android.sdk.core.configuration;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The SDK's settings: built-in defaults, overwritten by the configuration the server sends when a
 * session starts. Every getter reads the current value.
 */
public final class ConfigurationRepository {
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public ConfigurationRepository() {
        // Every switch in this list starts enabled until the server sends another value.
        String[] enabledFeatures = {"enableCoresFeature", "enableDeviceFingerprintFeature", "enableDeviceHardwareFeature",
                "enableDeviceManufacturerFeature", "enableDeviceModelFeature", "enableDeviceProductFeature",
                "enableDisplayFeature", "enableDisplaysCollection", "enableMainLanguageFeature", "enableMemoryFeature",
                "enableOSVersionFeature", "enablePlatformFeature", "enableSimDataFeature", "enableSourceFeature",
                "enableTimeZoneFeature", "enableVersionFeature", "isApplicationEvents", "isContextChange",
                "isLongPressEvents", "isSensorList", "isAccelerometerEvents", "keyEventsMaskSpecialChars", "isEnabled"};
        for (String key : enabledFeatures) {
            values.put(key, true);
        }
        values.put("enableMouseEventsFeature", false);
        values.put("isMotionAroundTouch", false);
        values.put("enableGlobalTouchCollectionMode", false);
        values.put("sensorsDecimalPrecisionPoints", 4);
        values.put("touchSizePrecision", 4);
        values.put("accEventsThreshold", 0.3d);
        values.put("gyroEventsThreshold", 0.3d);
        values.put("accEventsSamplePeriod", 100L);
        values.put("gyroEventsSamplePeriod", 100L);
        values.put("orientationEventsSamplePeriod", 100L);
        values.put("lightEventsSamplePeriod", 500L);
        values.put("proximityEventsSamplePeriod", 500L);
        values.put("dataWupDispatchRate", 5000L);
    }

    /**
     * Takes every key of the server's configuration object, replacing the value held before.
     */
    public final void update(JSONObject configuration) {
        Iterator<String> keys = configuration.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = configuration.opt(key);
            // A missing or JSON-null value keeps the current entry, so the server cannot clear a
            // default by sending null.
            if (value != null && value != JSONObject.NULL) {
                values.put(key, value);
            }
        }
    }

    public final boolean getBoolean(String key) {
        Object value = values.get(key);
        // A non-Boolean value goes through its text. "TRUE" gives true, while "yes" or a missing
        // key (text "null") gives false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public final int getInt(String key) {
        // Narrows from double, truncating toward zero, so 4.9 gives 4.
        return (int) getDouble(key);
    }

    public final long getLong(String key) {
        return (long) getDouble(key);
    }

    public final double getDouble(String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // A missing key reads as 0. Text that is not a number, including a stored Boolean, throws
        // NumberFormatException.
        return value == null ? 0 : Double.parseDouble(String.valueOf(value));
    }
}
