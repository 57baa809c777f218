/*
 * Holds one emulator-detection result and serializes it through StaticCollectionItem.buildStatic,
 * under the field name that CollectorID.Emulator supplies.
 */
package com.meltatec.client.android.sdk.collection.collectors.emulator;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;

public final class EmulatorModel extends StaticCollectionItem {

    public EmulatorModel(boolean isEmulator) {
        this.isEmulator = isEmulator;
    }

    public final boolean isEmulator;

    public final boolean isEmulator() {
        return this.isEmulator;
    }

    @Override
    public JSONArray toJSONArray() throws MissingStaticFieldNameException {
        // The declared MissingStaticFieldNameException is not caught here; it propagates to the
        // caller.
        return buildStatic(CollectorID.Emulator.getStaticFieldName(), isEmulator);
    }
}
