/*
 * Turns each element of the prestamoVencido array into a Loan with seven string fields and
 * collects them in a list created before parsing.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.loan.Loan;

public class OverdueLoanResponse {
	public ArrayList<Loan> loans;
	
	public OverdueLoanResponse(JSONObject JSONObject) {
		loans = new ArrayList<Loan>();
		
		try {
			JSONArray jsonArray = JSONObject.getJSONArray("prestamoVencido");
			JSONObject jsonObject;
			Loan loan;
			
			// An element missing any of the seven keys ends the loop; loans added before it
			// remain, and the error is only logged.
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				loan = new Loan();
				loan.setAccountNumber(jsonObject.getString("fechaVencimiento"));
				loan.setCurrency(jsonObject.getString("importe"));
				loan.setBranch(jsonObject.getString("moneda"));
				loan.setEndDate(jsonObject.getString("numeroPrestamo"));
				loan.setLinkedAccount(jsonObject.getString("cuentaVinculada"));
				loan.setFeesToPay(jsonObject.getString("cuotasPagar"));
				loan.setInsuranceIndicator(jsonObject.getString("indicadorSeguro"));
				loans.add(loan);
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/* Getters */
	public ArrayList<Loan> getLoans() {
		return loans;
	}
	// End getters
}
