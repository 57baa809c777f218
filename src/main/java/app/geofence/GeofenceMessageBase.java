package app.geofence;

import com.salesforce.marketingcloud.location.LatLon;
import com.salesforce.marketingcloud.messages.Region;

import java.util.List;

/**
 * A geofence message holding the refresh center and radius and the regions it carries.
 */
public abstract class GeofenceMessageBase extends GeofenceMessage {
  public final LatLon refreshCenter;
  public final int refreshRadius;
  public final List<Region> regions;

  public GeofenceMessageBase(LatLon refreshCenter, int refreshRadius, List<Region> regions) {
    this.refreshCenter = refreshCenter;
    this.refreshRadius = refreshRadius;
    this.regions = regions;
  }

  @Override public List<Region> getRegions() {
    return regions;
  }

  @Override public List<Region> fences() {
    return regions;
  }
}
