/*
 * Stand-in for the Adobe mobile SDK (not served by any registry here): the SDK core. It records
 * and sends nothing; start calls back at once, as the registered extensions need no set-up.
 */
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.Map;

public class MobileCore {

    public static void setApplication(Application application) {
    }

    public static void setLogLevel(LoggingMode mode) {
    }

    public static void start(AdobeCallback callback) {
        callback.call(null);
    }

    public static void configureWithAppID(String appId) {
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }
}
