/*
 * Carries the device product string and serializes it through the buildStatic helper, under the
 * static field name registered for CollectorID.DeviceProduct.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.product;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class DeviceProductModel extends StaticCollectionItem {
    public final String product;

    public DeviceProductModel(String product) {
        super();
        this.product = product;
    }

    public final String getProduct() {
        return this.product;
    }

    /**
     * The checked exception can only propagate from the field-name lookup or buildStatic, so
     * callers of toJSONArray must handle it.
     */
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return buildStatic(CollectorID.DeviceProduct.getStaticFieldName(), this.product);
    }
}
