/*
 * Holds SIM operator details and serializes them as a static collection item under the SimData
 * collector's static field name. Both strings go through clearNull before they are put into the
 * positional array.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class SimDataModel extends StaticCollectionItem {
    public final String iso;
    public final int mcc;
    public final int mnc;
    public final String operatorName;

    public SimDataModel(String operatorName, int mcc, int mnc, String iso) {
        this.operatorName = operatorName;
        this.mcc = mcc;
        this.mnc = mnc;
        this.iso = iso;
    }

    public final String getIso() {
        return this.iso;
    }

    public final int getMcc() {
        return this.mcc;
    }

    public final int getMnc() {
        return this.mnc;
    }

    public final String getOperatorName() {
        return this.operatorName;
    }

    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        JSONArray jSONArray = new JSONArray();
        jSONArray.put(clearNull(this.operatorName));
        jSONArray.put(this.mcc);
        jSONArray.put(this.mnc);
        jSONArray.put(clearNull(this.iso));
        // A fixed -1 is added as the fifth element; no field feeds it, so the array always has
        // exactly five entries: name, mcc, mnc, iso, then -1.
        jSONArray.put(-1);
        return buildStatic(CollectorID.SimData.getStaticFieldName(), jSONArray);
    }
}
