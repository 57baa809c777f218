/*
 * Builds app_close track events at a given time and reports event type 0.
 */
package app.analytics.event;

import java.util.Date;

public abstract class AppCloseEvent extends PiEvent {

    @Override
    public int getType() {
        return 0;
    }

    public static AppCloseEvent appCloseAt(Date timestamp) {
        return new TrackEvent("track_event", "app_close", timestamp);
    }
}
