/*
 * Reports the device's current UTC offset in whole minutes as a single on-demand value.
 * runCollection asks the wrapped TimeZone for its offset at the instant given by
 * Utils.currentTimeMillis, so any daylight-saving shift in force at that moment is included, and
 * wraps the result in a TimeZoneModel.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.timezone;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.OnDemandCollector;
import com.meltatec.client.android.sdk.core.Utils;
import com.meltatec.client.android.sdk.wrappers.TimeZone;

public final class TimeZoneCollector extends OnDemandCollector<TimeZoneModel> {

    public final TimeZone timeZone;
    public final Utils utils;

    public TimeZoneCollector(TimeZone timeZone, Utils utils) {
        this.timeZone = timeZone;
        this.utils = utils;
    }

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.Timezone;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableTimeZoneFeature;
    }

    @Override
    public String getFriendlyName() {
        return "time_zone";
    }

    /**
     * The millisecond offset is divided by 60000 with integer division, which truncates toward
     * zero: 19800000 ms gives 330 and -16200000 ms gives -270.
     */
    @Override
    public TimeZoneModel runCollection() {
        // return timezone in minutes
        int timeZoneOffset = timeZone.getOffset(utils.currentTimeMillis()) / 60000;
        return new TimeZoneModel(timeZoneOffset);
    }
}
