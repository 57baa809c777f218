/*
 * Builds a list of AccountDetail objects from the resultados array of a JSON reply, one per
 * element, passing ten string fields to the constructor in the order shown.
 */
package app.api.response;

import android.util.Log;

import app.model.detail.AccountDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BranchListResponse {
	public ArrayList<AccountDetail> branches;
	
	public BranchListResponse(JSONObject JSONObject) {
		branches = new ArrayList<AccountDetail>();
		
		// A missing key or an element that is not an object logs the error and ends parsing;
		// branches built before it stay in the list, which exists even when parsing fails.
		try {
			JSONArray jsonArray = JSONObject.getJSONArray("resultados");
			JSONObject jsonObject;
			AccountDetail branch;
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);				
				branch = new AccountDetail(jsonObject.getString("id"),
										   jsonObject.getString("subcanal"),
										   jsonObject.getString("descripcion"),
										   jsonObject.getString("direccion"),
										   jsonObject.getString("codigoOficina"),
										   jsonObject.getString("horario"),
										   jsonObject.getString("telefono"),
										   jsonObject.getString("ubicacion"),
										   jsonObject.getString("ubigeo"),
										   jsonObject.getString("camposDinamicos"));
				branches.add(branch);
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/* Getters */
	public ArrayList<AccountDetail> getBranches() {
		return branches;
	}
	// End getters	
}
