/*
 * Builds TransferAccount objects from the listaCuentasOperaciones array, passing description,
 * number, currency, balance and holder to the constructor in that order.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public class TransferAccountResponse {
	public ArrayList<TransferAccount> accounts;
	
	public TransferAccountResponse(JSONObject JSONObject) {
		accounts = new ArrayList<TransferAccount>();
		
		try {
			JSONArray jsonArray = JSONObject.getJSONArray("listaCuentasOperaciones");
			
			// An empty array skips the loop and leaves the list empty; the list is created before
			// the try, so getAccounts returns a list even then.
			if (jsonArray != null && jsonArray.length() > 0) {
				JSONObject jsonObject;
				TransferAccount account;
				
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					account = new TransferAccount(jsonObject.getString("descripcionCuenta"),
												  jsonObject.getString("numeroCuenta"),
												  jsonObject.getString("divisaCuenta"),
												  jsonObject.getString("saldoCuenta"),
												  jsonObject.getString("titularCuenta"));
					accounts.add(account);
				}
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	public ArrayList<TransferAccount> getAccounts() {
		return accounts;
	}
}
