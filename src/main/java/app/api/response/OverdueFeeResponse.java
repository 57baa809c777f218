/*
 * Lists overdue fees from the cuotaVencida array, gives each the same totalCuotas value, and flags
 * only the first one as first.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.loan.Fee;

public class OverdueFeeResponse {
	public ArrayList<Fee> fees;
	
	public OverdueFeeResponse(JSONObject JSONObject) {
		fees = new ArrayList<Fee>();
		
		try {
			JSONArray jsonArray = JSONObject.getJSONArray("cuotaVencida");
			// totalCuotas is read once, before the loop; if it is missing, no fee is built at all.
			String totalFees = JSONObject.getString("totalCuotas");
			JSONObject jsonObject;
			Fee fee;
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				fee = new Fee();
				
				fee.setFeeType(jsonObject.getString("fechaVencimiento"));
				fee.setDetailTotal(jsonObject.getString("totalDetalle"));
				fee.setFeeNumber(jsonObject.getString("numeroCuota"));
				fee.setTotalFees(totalFees);
				
				// Example: three entries get the flags true, false, false.
				if (i == 0) {
					fee.setFirst(true);
				} else {
					fee.setFirst(false);
				}
				fees.add(fee);
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	public ArrayList<Fee> getFees() {
		return fees;
	}
}
