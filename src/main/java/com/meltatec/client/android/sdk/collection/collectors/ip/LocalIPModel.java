/*
 * Holds a list of local IP address strings as a static collection item and serializes them under
 * the static field name registered for CollectorID.LocalIP.
 */
package com.meltatec.client.android.sdk.collection.collectors.ip;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONArray;

public final class LocalIPModel extends StaticCollectionItem{
    public final List<String> ipList;

    public LocalIPModel(List<String> ipList) {
        Intrinsics.checkNotNullParameter(ipList, "ipList");
        this.ipList = ipList;
    }

    public final List<String> getIpList() {
        return ipList;
    }

    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        return buildStatic(CollectorID.LocalIP.getStaticFieldName(), new JSONArray(ipList));
    }
}
