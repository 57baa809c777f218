package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Keeps the type of the device id and derives the id from it.
 */
public interface DeviceStore {
	boolean isStored();

	void initialize() throws VinTokenGeneralException;

	String getLocalDeviceId() throws VinTokenGeneralException;

	int getStoredType() throws VinTokenGeneralException;
}
