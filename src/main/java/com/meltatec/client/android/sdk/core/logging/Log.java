/*
 * One shared Log instance, reached through Companion.getLogger(), filters messages by the enum
 * order of LogLevel. A message is written when the set level comes at or before the message's own
 * level. Errors are written at every level.
 */
package com.meltatec.client.android.sdk.core.logging;

import com.meltatec.client.android.sdk.contract.LogLevel;

/**
 * The SDK's logger: writes to the device log under one tag, from the level set by the host app.
 */
public final class Log {
    public static final Companion Companion = new Companion();

    /**
     * Starts at ERROR, so only error messages appear until setLogLevel lowers it.
     */
    public volatile LogLevel logLevel = LogLevel.ERROR;

    public final void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public final void debug(String message) {
        // At INFO, INFO.compareTo(DEBUG) is 1, so debug messages are dropped. At VERBOSE or DEBUG
        // they are written.
        if (logLevel.compareTo(LogLevel.DEBUG) <= 0) {
            android.util.Log.d("MeltaTec", message);
        }
    }

    public final void info(String message) {
        if (logLevel.compareTo(LogLevel.INFO) <= 0) {
            android.util.Log.i("MeltaTec", message);
        }
    }

    public final void error(String message) {
        android.util.Log.e("MeltaTec", message);
    }

    public final void error(String message, Throwable e) {
        android.util.Log.e("MeltaTec", message, e);
    }

    public static final class Companion {
        public final Log logger = new Log();

        public final Log getLogger() {
            return logger;
        }
    }
}
