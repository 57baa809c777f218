/*
 * Holds one UTC offset in minutes and serializes it as a single static field.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.timezone;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class TimeZoneModel extends StaticCollectionItem {
    public final int timezoneOffset;

    public TimeZoneModel(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public final int getTimezoneOffset() {
        return timezoneOffset;
    }

    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        // buildStatic pairs the value with the static field name of CollectorID.Timezone, the same
        // ID TimeZoneCollector reports, and the declared MissingStaticFieldNameException passes
        // through to the caller.
        return buildStatic(CollectorID.Timezone.getStaticFieldName(), timezoneOffset);
    }
}
