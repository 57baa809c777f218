/*
 * Carries the combined manufacturer-and-model label from ClientPlatformCollector and serializes it
 * as a static item under the field name of the ClientPlatform collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.os;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class ClientPlatformModel extends StaticCollectionItem {

	public final String platform;

	public ClientPlatformModel(final String platform) {
		this.platform = platform;
	}

	@Override public JSONArray toJSONArray() throws MissingStaticFieldNameException {
		// The label is written as given, since any merging of manufacturer and model has already
		// happened in the collector.
		return buildStatic(CollectorID.ClientPlatform.getStaticFieldName(), platform);
	}

	public final String getPlatform() {
		return this.platform;
	}
}
