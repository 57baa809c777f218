/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the outcome of
 * MarketingCloudSdk.init.
 */
package com.salesforce.marketingcloud;

public class InitializationStatus {

    private final boolean usable;
    private final boolean locationsError;
    private final int locationPlayServicesStatus;
    private final Throwable unrecoverableException;

    public InitializationStatus(boolean usable, boolean locationsError, int locationPlayServicesStatus, Throwable unrecoverableException) {
        this.usable = usable;
        this.locationsError = locationsError;
        this.locationPlayServicesStatus = locationPlayServicesStatus;
        this.unrecoverableException = unrecoverableException;
    }

    public boolean isUsable() {
        return usable;
    }

    public boolean locationsError() {
        return locationsError;
    }

    public int locationPlayServicesStatus() {
        return locationPlayServicesStatus;
    }

    public Throwable unrecoverableException() {
        return unrecoverableException;
    }
}
