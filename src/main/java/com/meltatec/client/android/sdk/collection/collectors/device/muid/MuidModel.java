/*
 * Wraps a single muid string as a static collection item; toJSONArray passes it to buildStatic
 * under the field name taken from CollectorID.MUID.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.muid;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class MuidModel extends StaticCollectionItem {

    public final String muid;

    public MuidModel(String muid) {
        super();
        this.muid = muid;
    }

    public final String getMuid() {
        return this.muid;
    }

    /**
     * The value goes out exactly as stored, with no check here, and a
     * MissingStaticFieldNameException reaches the caller.
     */
    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return this.buildStatic(CollectorID.MUID.getStaticFieldName(), this.muid);
    }
}
