package app.netcash.core.geofence.data.store;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared in-memory list of the geofences received in this process.
 */
public class GeofenceStore {
    public static final GeofenceStore instance = new GeofenceStore();
    public final List<GeofenceItem> geofences = new ArrayList<>();

    public static GeofenceStore getInstance() {
        return instance;
    }

    public List<GeofenceItem> getGeofences() {
        return geofences;
    }
}
