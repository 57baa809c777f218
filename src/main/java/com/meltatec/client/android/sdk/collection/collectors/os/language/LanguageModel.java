/*
 * Holds a list of language strings and serializes them as one static item keyed by the field name
 * of the Language collector ID, with the list converted to a JSON array.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.language;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import java.util.List;

import org.json.JSONArray;

public final class LanguageModel extends StaticCollectionItem {

	public final List<String> languagesList;

	public LanguageModel(final List<String> languagesList) {
		this.languagesList = languagesList;
	}

	public final List<String> getLanguagesList() {
		return this.languagesList;
	}

	@Override public JSONArray toJSONArray() throws MissingStaticFieldNameException {
		// The JSONArray keeps the list's order, and an empty list yields an empty array value.
		return buildStatic(CollectorID.Language.getStaticFieldName(),
				new JSONArray(languagesList));
	}
}
