/*
 * Holds a list of keyboard names and serializes them as one static item. The item is keyed by the
 * field name of the Keyboards collector ID, and its value is a JSON array.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.keyboard;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import java.util.List;

import org.json.JSONArray;

public final class KeyboardModel extends StaticCollectionItem {

	public final List<String> keyboardList;

	public KeyboardModel(final List<String> keyboardList) {
		this.keyboardList = keyboardList;
	}

	public final List<String> getKeyboardList() {
		return this.keyboardList;
	}

	@Override public JSONArray toJSONArray() throws MissingStaticFieldNameException {
		// Wrapping the list in a JSONArray makes the whole list, in its order, the single value of
		// the static item.
		return buildStatic(CollectorID.Keyboards.getStaticFieldName(),
				new JSONArray(keyboardList));
	}
}
