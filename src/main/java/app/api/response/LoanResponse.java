/*
 * Builds a single Loan from a loan detail reply: the top-level totals go into a DetailFee, and
 * each element of listarDetCuotas becomes an unselected Fee. The Loan exists before parsing
 * starts, so getLoan returns it even after a failure, but its detail and its fee list are attached
 * only once every key has been read.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.loan.DetailFee;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;

public class LoanResponse {
	
	public Loan loan;
	
	public LoanResponse(JSONObject JSONObject) {
		loan = new Loan();
		
		try {
			// Totals are read first, so a missing total stops everything before the fee array is
			// even fetched.
			DetailFee detailFee = new DetailFee();
			detailFee.setSigningPower(JSONObject.getString("poderFirma"));
			detailFee.setOperationDate(JSONObject.getString("fechaOperacion"));
			detailFee.setTotalAmortized(JSONObject.getString("totalAmortizado"));
			detailFee.setTotalInterest(JSONObject.getString("totalInteres"));
			detailFee.setTotalCreditLifeInsurance(JSONObject.getString("totalSegDesg"));
			detailFee.setTotalOtherInsurance(JSONObject.getString("totalOtrosSeguros"));
			detailFee.setTotalPostageExpenses(JSONObject.getString("totalGastosPortes"));
			detailFee.setTotalCompensatory(JSONObject.getString("totalCompensatorio"));
			detailFee.setTotalDefaultInterest(JSONObject.getString("totalIntMoratorio"));
			detailFee.setTotalCollectionFee(JSONObject.getString("totalComCobranza"));
			detailFee.setTotalFeeAmount(JSONObject.getString("totalMontoCuota"));
			
			JSONArray jsonArray = JSONObject.getJSONArray("listarDetCuotas");
			JSONObject jsonObject;
			
			// Fees are gathered in a local list rather than in the Loan, so a failure partway
			// through discards the fees already built.
			ArrayList<Fee> fees = new ArrayList<Fee>();
			Fee fee;
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				fee = new Fee();
				fee.setDueDate(jsonObject.getString("fechaVencimiento"));
				fee.setAmortization(jsonObject.getString("amortizaciones"));
				fee.setInterest(jsonObject.getString("intereses"));
				fee.setFeeNumber(jsonObject.getString("numeroCuota"));
				fee.setPostageExpenses(jsonObject.getString("gastosPortes"));
				fee.setCreditLifeInsurance(jsonObject.getString("seguroDegravamen"));
				fee.setOtherInsurance(jsonObject.getString("otrosSeguros"));
				fee.setCompensatoryInterest(jsonObject.getString("interesCompensatorio"));
				fee.setDefaultInterest(jsonObject.getString("interesMoratorio"));
				fee.setCollectionFee(jsonObject.getString("comisionCobranza"));
				fee.setDetailTotal(jsonObject.getString("totalDetalle"));
				fee.setSelected(false);
				fees.add(fee);
			}
			// Example: with three fee entries where the second lacks interesMoratorio, the loop
			// stops at index 1 and neither of these setters runs.
			loan.setDetailFee(detailFee);
			loan.setFees(fees);
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/* Getters */
	public Loan getLoan() {
		return loan;
	}
	// End getters
}
