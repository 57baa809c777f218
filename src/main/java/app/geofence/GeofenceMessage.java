/*
 * An abstract geofence response that exposes its regions. Parsing always delegates to the
 * refresh-message parser, so each parsed instance is a GeofenceRefreshMessage.
 */
package app.geofence;

import com.salesforce.marketingcloud.messages.Region;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse;

public abstract class GeofenceMessage extends GeofenceMessageResponse {
  public abstract List<Region> getRegions();

  public static GeofenceMessage parse(JSONObject json) throws JSONException {
    return GeofenceRefreshMessage.parse(json);
  }
}
