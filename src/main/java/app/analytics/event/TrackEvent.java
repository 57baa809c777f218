/*
 * Serializes a plain track event into JSON holding its endpoint, event name and timestamp, with
 * the date written by a shared static writer.
 */
package app.analytics.event;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.salesforce.marketingcloud.util.JsonDateWriter;

public final class TrackEvent extends BaseTrackEvent {
    public static final JsonDateWriter json = new JsonDateWriter();

    public TrackEvent(String endPoint, String trackEvent, Date timestamp) {
        super(endPoint, trackEvent, timestamp);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        // Each put is guarded on its own, so a failure on one key leaves that key out without
        // stopping the others.
        try {
            json.put("api_endpoint", getEndpoint());
        } catch (JSONException ignored) {
        }

        try {
            json.put("event_name", getEventName());
        } catch (JSONException ignored) {
        }

        TrackEvent.json.putDate(json, "timestamp", getTimestamp());

        return json;
    }
}
