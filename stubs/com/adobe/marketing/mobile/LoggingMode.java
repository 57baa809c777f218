/*
 * Stand-in for the Adobe mobile SDK (not served by any registry here): log levels.
 */
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
