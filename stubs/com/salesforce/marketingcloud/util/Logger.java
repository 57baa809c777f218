/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the SDK's log. The
 * stand-in writes nothing.
 */
package com.salesforce.marketingcloud.util;

public final class Logger {

    public static void error(String tag, Throwable throwable, String format, Object... args) {
    }

    public static void warn(String tag, String format, Object... args) {
    }
}
