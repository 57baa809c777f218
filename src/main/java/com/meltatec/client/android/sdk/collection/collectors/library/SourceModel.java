/*
 * Carries the source string from SourceCollector and serializes it as a static item named by the
 * field name of the DeviceSource collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.library;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class SourceModel extends StaticCollectionItem {

	public final String source;

	public SourceModel(final String source) {
		this.source = source;
	}

	@Override public JSONArray toJSONArray() throws MissingStaticFieldNameException {
		// Names CollectorID.DeviceSource directly, matching SourceCollector's ID, and passes the
		// stored string to buildStatic unchanged.
		return buildStatic(
				CollectorID.DeviceSource.getStaticFieldName(),
				source);
	}

	public final String getSource() {
		return this.source;
	}
}
