/*
 * Holds the default-locale string from MainLanguageCollector and serializes it as a static item
 * under the field name of the MainLanguage collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class MainLanguageModel extends StaticCollectionItem {
	public final String mainLanguage;


	public MainLanguageModel(@androidx.annotation.NonNull String mainLanguage) {
		this.mainLanguage = mainLanguage;
	}

	@androidx.annotation.NonNull
	@Override
	public JSONArray toJSONArray() throws MissingStaticFieldNameException {
		// Reads the value through getMainLanguage rather than the field directly. Both give the
		// same stored string.
		return buildStatic(CollectorID.MainLanguage.getStaticFieldName(), getMainLanguage());
	}

	@androidx.annotation.NonNull
	public final String getMainLanguage() {
		return mainLanguage;
	}
}
