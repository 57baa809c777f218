package com.meltatec.client.android.sdk.wrappers;

public final class TimeZone {
    /**
     * Offset of the default time zone from UTC at the given instant, in milliseconds.
     */
    public final int getOffset(long date) {
        return java.util.TimeZone.getDefault().getOffset(date);
    }
}
