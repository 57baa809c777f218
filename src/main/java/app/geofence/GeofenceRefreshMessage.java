/*
 * Builds a refresh message from a JSON object. It walks the object's keys once, fills a center,
 * radius and region list from the keys it recognises, and hands them to the base constructor.
 */
package app.geofence;

import com.salesforce.marketingcloud.location.LatLon;
import com.salesforce.marketingcloud.messages.Region;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeofenceRefreshMessage extends GeofenceMessageBase {
  public final static LatLon.Parser latLonParser = new LatLon.Parser();
  public final static Region.ListParser regionParser = new Region.ListParser();

  public GeofenceRefreshMessage(LatLon refreshCenter, int refreshRadius, List<Region> regions) {
    super(refreshCenter, refreshRadius, regions);
  }

  public static GeofenceRefreshMessage parse(JSONObject json) throws JSONException {
    // Defaults hold when a key is absent or JSON null: the center stays null, the radius 0 and the
    // region list empty. Unrecognised keys are ignored.
    LatLon refreshCenter = null;
    int refreshRadius = 0;
    List<Region> regions = Collections.emptyList();

    Iterator<String> keys = json.keys();
    while (keys.hasNext()) {
      final String key = keys.next();
      // Skipping null values keeps the defaults, so a null radius stays 0 instead of reaching
      // getInt.
      if (json.isNull(key)) continue;
      switch (key) {
        case "refreshCenter":
          refreshCenter = latLonParser.parse(json, key);
          break;
        case "refreshRadius":
          // getInt throws JSONException for a non-numeric value, and that exception propagates out
          // of parse.
          refreshRadius = json.getInt(key);
          break;
        case "fences":
          regions = regionParser.parse(json, key);
          break;
      }
    }

    return new GeofenceRefreshMessage(refreshCenter, refreshRadius, regions);
  }
}
