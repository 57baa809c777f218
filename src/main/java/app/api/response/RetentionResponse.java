/*
 * Parses the retentions of one account: it copies the account's balance into its retained balance,
 * then builds a Retention from each element of the retentions array. The key names are kept in
 * static fields.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Retention;

public class RetentionResponse {
	public static String retentionsKey = "listadoRetenciones";
	public static String registrationDateKey = "fechaAlta";
	public static String movementNumberKey = "numeroMovimiento";
	public static String currentAmountKey = "importeActual";
	public static String conceptKey = "concepto";
	public static String currencyKey = "divisa";
	
	public Account account;
	public ArrayList<Retention> retentions;
	
	public RetentionResponse(Account account, JSONObject JSONObject) {
		this.account = account;
		
		try {
			retentions = new ArrayList<Retention>();
			// This runs before the array is read, so the retained balance is set even when the
			// reply has no retentions array.
			account.setRetainedBalance(account.getBalance());
			JSONArray jsonArray = JSONObject.getJSONArray(retentionsKey);
			JSONObject jsonObject;
			Retention retention;			
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				retention = new Retention();
				
				retention.setRegistrationDate(jsonObject.getString(registrationDateKey));
				retention.setMovementNumber(jsonObject.getString(movementNumberKey));
				retention.setCurrentAmount(jsonObject.getString(currentAmountKey));
				
				// A JSON null comes back from getString as the text null, so that case leaves the
				// concept unset instead of storing the word.
				if (jsonObject.getString(conceptKey) != null &&
					!jsonObject.getString(conceptKey).equals("null")) {
					retention.setConcept(jsonObject.getString(conceptKey));
				}
				retention.setCurrency(jsonObject.getString(currencyKey));
				retentions.add(retention);
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/* Getters */
	public Account getAccount() {
		return account;
	}
	
	public ArrayList<Retention> getRetentions() {
		return retentions;
	}
	// End getters
}
