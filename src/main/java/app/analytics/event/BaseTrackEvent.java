package app.analytics.event;

import java.util.Date;

/**
 * A track event: the endpoint it is sent to, its name and its time.
 */
public abstract class BaseTrackEvent extends AppCloseEvent {
    public final String endpoint;
    public final String eventName;
    public final Date timestamp;

    public BaseTrackEvent(String endpoint, String eventName, Date timestamp) {
        this.endpoint = endpoint;
        this.eventName = eventName;
        this.timestamp = timestamp;
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }
}
