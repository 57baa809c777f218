package com.meltatec.client.android.sdk.collection.collectors.device.fingerprint;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class DeviceFingerprintModel extends StaticCollectionItem {
    public final String fingerprint;

    public final String getFingerprint() {
        return this.fingerprint;
    }

    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return this.buildStatic(CollectorID.DeviceFingerprint.getStaticFieldName(), this.fingerprint);
    }

    public DeviceFingerprintModel(String fingerprint) {
        super();
        this.fingerprint = fingerprint;
    }
}
