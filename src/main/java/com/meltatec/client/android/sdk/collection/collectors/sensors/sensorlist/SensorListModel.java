/*
 * Wraps the supported sensor names as a static collection item, serialized as a JSON array under
 * the static field name tied to the SensorList collector id.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONArray;

public final class SensorListModel extends StaticCollectionItem {
    public final List<String> sensorList;

    public SensorListModel(List<String> sensorList) {
        Intrinsics.checkNotNullParameter(sensorList, "sensorList");
        this.sensorList = sensorList;
    }

    public final List<String> getSensorList() {
        return this.sensorList;
    }

    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        // new JSONArray(collection) keeps the list order; a MissingStaticFieldNameException from
        // the name lookup or from buildStatic goes up to the caller unchanged.
        return buildStatic(CollectorID.SensorList.getStaticFieldName(), new JSONArray(this.sensorList));
    }
}
