/*
 * Reads a JSON array of points into LabeledItem objects that carry latitude, longitude and
 * address, all kept as strings.
 */
package app.api.response;

import android.util.Log;

import app.model.detail.LabeledItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BranchLocationListResponse {
	public ArrayList<LabeledItem> locations;
	
	public BranchLocationListResponse(JSONArray jsonArray) {
		locations = new ArrayList<LabeledItem>();
		
		// This constructor receives the array itself rather than a wrapping object; an element
		// missing any of the three keys stops the loop, and earlier items are kept.
		try {
			JSONObject jsonObject;
			LabeledItem location;
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				location = new LabeledItem();
				location.setLatitude(jsonObject.getString("latitud"));
				location.setLongitude(jsonObject.getString("longitud"));
				location.setAddress(jsonObject.getString("direccion"));
				locations.add(location);
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/* Getters */
	public ArrayList<LabeledItem> getLocations() {
		return locations;
	}
	// End getters
}
