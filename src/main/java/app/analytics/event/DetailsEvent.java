/*
 * Adds a details payload to a track event; the superclass keeps the endpoint, name and time, and
 * this class only stores and returns the details.
 */
package app.analytics.event;

import java.util.Date;

/**
 * A track event that also carries details.
 */
public abstract class DetailsEvent extends BaseTrackEvent {
    public final DetailsPayload.Details details;

    public DetailsEvent(String endpoint, String eventName, Date timestamp, DetailsPayload.Details details) {
        super(endpoint, eventName, timestamp);
        this.details = details;
    }

    public DetailsPayload.Details getDetails() {
        return details;
    }
}
