/*
 * Two installation states an application can be in: installed or uninstalled.
 */
package com.meltatec.client.android.sdk.collection.collectors.application;

public enum ApplicationInstallationState {
    INSTALLED,
    UNINSTALLED
}
