package com.meltatec.client.android.sdk.contract;

/**
 * How much the SDK writes to the device log; each level also shows the levels after it.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    ERROR
}
