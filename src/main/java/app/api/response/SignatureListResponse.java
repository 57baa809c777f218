/*
 * Builds Signature objects from the listaPendientes array of a reply and hands them out either
 * whole or filtered by isPending. Seventeen keys per element are required; Estado is optional and
 * is read only when present.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.signature.Signature;

public class SignatureListResponse {
	public ArrayList<Signature> signatures;
	
	public SignatureListResponse(JSONObject JSONObject) {
		// The list is created before parsing, so both getters work even when the reply fails to
		// parse; a bad element leaves only the signatures before it.
		signatures = new ArrayList<Signature>();
		
		try {
			JSONArray jsonArray = JSONObject.getJSONArray("listaPendientes");
			JSONObject jsonObject;
			Signature signature;
			
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);				
				signature = new Signature();
				signature.setReference(jsonObject.getString("referencia"));
				signature.setTransactionCode(jsonObject.getString("codigoTransaccion"));
				signature.setServiceName(jsonObject.getString("nombreServicio"));
				signature.setUserName(jsonObject.getString("nombreUsuario"));
				signature.setSequenceNumber(jsonObject.getString("numeroSecuencia"));
				signature.setUserCode(jsonObject.getString("codigoUsuario"));
				signature.setObservations(jsonObject.getString("observaciones"));
				signature.setSignaturePercentage(jsonObject.getString("porcentajeFirma"));
				signature.setExpirationDate(jsonObject.getString("fechaVigencia"));
				signature.setOperationAmount(jsonObject.getString("importeOperacion"));
				signature.setOperationCurrency(jsonObject.getString("divisaOperacion"));
				signature.setLastModificationTime(jsonObject.getString("horaUltimaModificacion"));
				signature.setAuthorityIndicator(jsonObject.getString("indAutoridad"));
				signature.setRegistrationDate(jsonObject.getString("fechaAlta"));
				signature.setServiceCode(jsonObject.getString("codigoServicio"));
				signature.setAssignedLimit(jsonObject.getString("limiteAsignado"));
				signature.setLastModificationDate(jsonObject.getString("fechaUltimaModificacion"));
				
				// Without Estado, no status is set on the signature.
				if (jsonObject.has("Estado")) {
					signature.setStatus(jsonObject.getString("Estado"));
				}
				
				signatures.add(signature);
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/**
	 * Builds a new list on each call, keeping the signatures whose isPending returns true in their
	 * stored order; changes to the returned list don't touch the stored one.
	 */
	public ArrayList<Signature> getPendingSignatures() {
		ArrayList<Signature> ps = new ArrayList<Signature>();
		
		for (Signature s: signatures) {
			if (s.isPending())
				ps.add(s);
		}
		return ps;
	}
	
	public ArrayList<Signature> getSignatures() {
		return signatures;
	}
}
