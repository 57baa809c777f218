/*
 * Wraps a version string fixed at construction as an on-demand collector. runCollection hands that
 * string to a new LibraryVersionModel. The collector ID, friendly name and config key identify
 * this collection and switch it on or off.
 */
package com.meltatec.client.android.sdk.collection.collectors.library;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;

/**
 * collect library version.
 */
public final class LibraryVersionCollector extends OnDemandCollector<LibraryVersionModel> {

	public final String versionName;

	public LibraryVersionCollector(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public CollectorID getCollectorID() {
		return CollectorID.LibraryVersion;
	}

	@Override
	public String getFriendlyName() {
		return "version_client";
	}

	@Override
	public ConfigKeys getConfigKey() {
		return ConfigKeys.enableVersionFeature;
	}

	@androidx.annotation.NonNull
	@Override
	public LibraryVersionModel runCollection() {
		// Each call builds a fresh model from the same stored string, so repeated runs produce
		// models with equal content and never re-read anything.
		return new LibraryVersionModel(versionName);
	}
}
