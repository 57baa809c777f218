/*
 * Serializes a details payload to JSON with an open_from_push flag and the object ids under
 * message_ids, written through a shared list writer.
 */
package app.analytics.event;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.salesforce.marketingcloud.util.JsonListWriter;

public final class PushOpenEvent extends EventDetails {
    public static final JsonListWriter listJson = new JsonListWriter();

    public PushOpenEvent(boolean openFromPush, List<String> objectIds) {
        super(openFromPush, objectIds);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        // If putting the flag fails, the exception is ignored and only the id list is written.
        try {
            json.put("open_from_push", isOpenFromPush());
        } catch (JSONException ignored) {
        }

        listJson.putStringList(json, "message_ids", getObjectIds());

        return json;
    }
}
