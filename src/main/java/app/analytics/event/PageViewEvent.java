/*
 * Represents a page-view analytics event for the track_view endpoint and turns it into a JSON
 * object. The constructor passes each text field through validateField, which trims it and cuts it
 * to 1024 characters. url is required, while title, item and search may be missing. toJson writes
 * only the fields that are present.
 */
package app.analytics.event;

import android.text.TextUtils;

import com.salesforce.marketingcloud.analytics.PiAnalytics;
import com.salesforce.marketingcloud.util.Logger;
import com.salesforce.marketingcloud.util.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageViewEvent extends PiEvent {
    public String url;
    public String title;
    public String search;
    public String item;

    public Date timestamp;

    public PageViewEvent(String url, String title, String item, String search, Date timestamp) {
        super();
        // validateField throws IllegalArgumentException when url is null or blank, so construction
        // fails before any other field is set.
        this.url = validateField("url", url, true);
        this.title = validateField("title", title, false);
        this.item = validateField("item", item, false);
        this.search = validateField("search", search, false);
        this.timestamp = timestamp;
    }

    @Override
    public String getEndpoint() {
        return "track_view";
    }

    @Override
    public String getEventName() {
        return "";
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public int getType() {
        return 8888;
    }

    @Override
    public JSONObject toJson() {
        JSONObject pi = new JSONObject();

        try {
            pi.put("api_endpoint", getEndpoint());

            // A null timestamp is left out, and each text field is skipped when it is null or
            // empty.
            if (timestamp != null)
                pi.put("timestamp", DateUtils.format(timestamp));

            if (!TextUtils.isEmpty(url))
                pi.put("url", url);

            if (!TextUtils.isEmpty(item))
                pi.put("item", item);

            if (!TextUtils.isEmpty(search))
                pi.put("search", search);

            if (!TextUtils.isEmpty(title))
                pi.put("title", title);

        } catch (JSONException e) {
            Logger.error(PiAnalytics.TAG, e, "Failed to convert PiTrackPage to JSON.");
            // On a JSON failure the whole object is discarded and null is returned, so callers
            // must handle a null result.
            return null;
        }

        return pi;
    }
}
