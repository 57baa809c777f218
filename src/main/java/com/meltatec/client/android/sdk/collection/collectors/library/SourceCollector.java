/*
 * Wraps a source string given at construction as an on-demand collector under the DeviceSource ID.
 * runCollection copies the string into a new SourceModel, and the enableSourceFeature config key
 * gates the feature.
 */
package com.meltatec.client.android.sdk.collection.collectors.library;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;

public final class SourceCollector extends OnDemandCollector<SourceModel> {

	public final String source;

	public SourceCollector(final String source) {
		this.source = source;
	}

	@Override public CollectorID getCollectorID() {
		return CollectorID.DeviceSource;
	}

	@androidx.annotation.NonNull
	@Override
	public String getFriendlyName() {
		return "device_source";
	}

	@Override public ConfigKeys getConfigKey() {
		return ConfigKeys.enableSourceFeature;
	}

	@Override
	public SourceModel runCollection() {
		return new SourceModel(source);
	}


	/**
	 * Returns the same string that runCollection passes to SourceModel, without building a model.
	 */
	public final String getSource() {
		return this.source;
	}
}
