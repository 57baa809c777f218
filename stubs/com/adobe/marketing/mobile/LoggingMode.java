package com.adobe.marketing.mobile;

/**
 * Stand-in for the Adobe mobile SDK (not served by any registry here): log levels.
 */
public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
