/*
 * Stand-in for the Adobe mobile SDK (not served by any registry here): the Analytics extension.
 * Registering it sets up nothing.
 */
package com.adobe.marketing.mobile;

public class Analytics {

    public static void registerExtension() throws InvalidInitException {
    }
}
