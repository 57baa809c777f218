/*
 * Reads two delimited strings, localidades and serviciosOtros, converts each into Detail items
 * through FormatUtils.parseDelimitedDetails, and sorts both lists by description. The result
 * object is built only after both reads and sorts succeed, so a missing key leaves
 * getLocationsAndServices returning null.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.FormatUtils;
import pe.jaldevo.netcash.domain.payments.LocationsAndServices;
import pe.jaldevo.netcash.domain.signature.Detail;

public class LocationsParser {
    public LocationsAndServices locationsAndServices;

    public LocationsParser(JSONObject locationsResponse) {
        try {
            ArrayList<Detail> locations = FormatUtils.parseDelimitedDetails(locationsResponse.getString("localidades"));
            ArrayList<Detail> services = FormatUtils.parseDelimitedDetails(locationsResponse.getString("serviciosOtros"));
            // String.compareTo orders by character code, so the sort is case-sensitive and "Zona"
            // comes before "avenida". Collections.sort is stable, so equal descriptions keep their
            // parsed order.
            Collections.sort(locations, (o1, o2) -> {
                int result = o1.getDescription().compareTo(o2.getDescription());
                if (result == 0) {
                    return o1.getDescription().compareTo(o2.getDescription());
                } else {
                    return result;
                }
            });
            Collections.sort(services, (o1, o2) -> {
                int result = o1.getDescription().compareTo(o2.getDescription());
                if (result == 0) {
                    return o1.getDescription().compareTo(o2.getDescription());
                } else {
                    return result;
                }
            });
            this.locationsAndServices = new LocationsAndServices(locations, services);
        } catch (JSONException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public LocationsAndServices getLocationsAndServices() {
        return locationsAndServices;
    }
}
