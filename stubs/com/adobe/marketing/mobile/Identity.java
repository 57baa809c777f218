/*
 * Stand-in for the Adobe mobile SDK (not served by any registry here): the Identity extension.
 * Registering it sets up nothing.
 */
package com.adobe.marketing.mobile;

public class Identity {

    public static void registerExtension() throws InvalidInitException {
    }

    /** The stand-in has no Experience Cloud id to give, so the callback is never called. */
    public static void getExperienceCloudId(AdobeCallback<String> callback) {
    }
}
