/*
 * Serializes an event that carries a details payload into JSON, writing endpoint, event name,
 * timestamp and details in that order through two shared static writers for the date and the
 * details.
 */
package app.analytics.event;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.salesforce.marketingcloud.util.JsonDateWriter;

public final class DetailedEvent extends DetailsEvent {
    public static final JsonDateWriter json = new JsonDateWriter();
    public static final DetailsPayload.DetailsWriter detailsJson = new DetailsPayload.DetailsWriter();

    public DetailedEvent(String endPoint, String trackEvent, Date timestamp,
                         DetailsPayload.Details details) {
        super(endPoint, trackEvent, timestamp, details);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        // A JSONException on either put is swallowed, so that key is left out while the rest of
        // the object is still built.
        try {
            json.put("api_endpoint", getEndpoint());
        } catch (JSONException ignored) {
        }

        try {
            json.put("event_name", getEventName());
        } catch (JSONException ignored) {
        }

        DetailedEvent.json.putDate(json, "timestamp", getTimestamp());

        detailsJson.putDetails(json,"details", getDetails());

        return json;
    }
}
