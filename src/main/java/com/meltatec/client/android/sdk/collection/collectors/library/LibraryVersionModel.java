/*
 * Holds the version string produced by LibraryVersionCollector and serializes it as a static item
 * under the field name of the LibraryVersion collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.library;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class LibraryVersionModel extends StaticCollectionItem {
	public final String libraryVersion;

	public LibraryVersionModel(@androidx.annotation.NonNull String libraryVersion) {
		this.libraryVersion = libraryVersion;
	}

	@androidx.annotation.NonNull
	@Override
	public JSONArray toJSONArray() throws MissingStaticFieldNameException {
		// The field name is looked up through getCollectorID instead of a literal, and the
		// declared MissingStaticFieldNameException is not caught here but passed on to the caller.
		return buildStatic(getCollectorID().getStaticFieldName(), getLibraryVersion());
	}

	public final CollectorID getCollectorID() {
		return CollectorID.LibraryVersion;
	}

	public final String getLibraryVersion() {
		return libraryVersion;
	}
}
