package app.analytics.event;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The details an event may carry, and their writer.
 */
public final class DetailsPayload {

    public abstract static class Details {
        public abstract boolean isOpenFromPush();

        public abstract List<String> getObjectIds();

        public abstract JSONObject toJson();
    }

    /**
     * Writes the details as a nested object; null details leave the key out.
     */
    public static class DetailsWriter {
        public void putDetails(JSONObject json, String key, Details details) {
            if (details == null) return;
            try {
                json.put(key, details.toJson());
            } catch (JSONException ignored) {
            }
        }
    }
}
