/*
 * Reads the OS version string from BuildInfo when collection runs and wraps it in an OSModel. The
 * OS collector ID and the enableOSVersionFeature config key identify and gate this collection.
 */
package com.meltatec.client.android.sdk.collection.collectors.os;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.wrappers.BuildInfo;

public final class OSCollector extends OnDemandCollector<OSModel> {


    public final BuildInfo buildInfo;

    public OSCollector(final BuildInfo buildInfo) {
        this.buildInfo = buildInfo;
    }

    @Override public CollectorID getCollectorID() {
        return CollectorID.OS;
    }

    @Override public ConfigKeys getConfigKey() {
        return ConfigKeys.enableOSVersionFeature;
    }

    @androidx.annotation.NonNull
    @Override
    public String getFriendlyName() {
        return "os";
    }

    @Override
    public OSModel runCollection() {
        // The version is read on every run rather than stored in the constructor, so it reflects
        // what BuildInfo reports at collection time.
        final String os = buildInfo.getVersion();
        return new OSModel(os);
    }


}
