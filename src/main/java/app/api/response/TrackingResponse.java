/*
 * Parses a transfer tracking reply into a StatusTracking and a list of BancoTracking, one per
 * element of listadoBancos, passing every string through nullToEmpty. The Transaction passed in is
 * only stored. The key names are kept in static fields.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.account.BancoTracking;
import pe.jaldevo.netcash.domain.account.StatusTracking;
import pe.jaldevo.netcash.domain.account.Transaction;

public class TrackingResponse {
	public static String trackingStatusKey = "estadoTracking";
	public static String banksKey = "listadoBancos";
	public static String bankNameKey = "nombreBanco";
	public static String statusNumberKey = "numeroEstado";
	public static String amountCurrencyKey = "divisaImporte";
	public static String amountKey = "importe";
	public static String feeCurrencyKey = "divisaComision";
	public static String feeKey = "comision";
	public static String dateKey = "fecha";
	public static String timeKey = "hora";
	public static String countryKey = "pais";
	public static String destinationIntermediaryKey = "intermediarioDestino";
	
	public Transaction transaction;
	public StatusTracking status;
	public ArrayList<BancoTracking> banks;
	
	public TrackingResponse(Transaction transaction, JSONObject JSONObject) {
		// Created outside the try, so getBanks returns a list even when parsing fails.
		banks = new ArrayList<BancoTracking>();
		this.transaction = transaction;
		
		try {
			StatusTracking sh = new StatusTracking();
			// The status is set before the bank list is read; if estadoTracking is missing, status
			// stays null and the bank list stays empty.
			sh.setStatus(nullToEmpty(JSONObject.getString(trackingStatusKey)));
			this.status = sh;
			
			JSONArray jsonArray = JSONObject.getJSONArray(banksKey);			
			JSONObject jsonObject;
			BancoTracking bank;
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				bank = new BancoTracking();
				// Each bank reads ten keys; the first missing one ends the loop, and the banks
				// added earlier are kept.
				bank.setBankName(nullToEmpty(jsonObject.getString(bankNameKey)));
				bank.setStatusNumber(nullToEmpty(jsonObject.getString(statusNumberKey)));
				bank.setAmountCurrency(nullToEmpty(jsonObject.getString(amountCurrencyKey)));
				bank.setAmount(nullToEmpty(jsonObject.getString(amountKey)));
				bank.setFeeCurrency(nullToEmpty(jsonObject.getString(feeCurrencyKey)));
				bank.setFee(nullToEmpty(jsonObject.getString(feeKey)));
				bank.setDate(nullToEmpty(jsonObject.getString(dateKey)));
				bank.setTime(nullToEmpty(jsonObject.getString(timeKey)));
				bank.setCountry(nullToEmpty(jsonObject.getString(countryKey)));
				bank.setDestinationIntermediary(nullToEmpty(jsonObject.getString(destinationIntermediaryKey)));
				banks.add(bank);
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/* Getters */
	public ArrayList<BancoTracking> getBanks() {
		return banks;
	}
	
	public StatusTracking getStatus() {
		return status;
	}
	// End getters
	
	public String nullToEmpty(String str) {
		// A JSON null reads back from getString as the text null; this turns that exact text into
		// an empty string and leaves everything else as it is. Example: "null" becomes "", while
		// "NULL" stays "NULL".
		return str.equals("null") ? "" : str;
	}
}
