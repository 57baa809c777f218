/*
 * Copies an own-account transfer reply onto the OwnTransfer passed in, changing it in place, and
 * keeps that object for getTransfer. Every key is read with getString, so the first missing one
 * ends the copying, and the fields after it keep their earlier values.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

public class OwnTransferResponse {
	public OwnTransfer transfer;
	
	public OwnTransferResponse(OwnTransfer transfer, JSONObject JSONObject) {
		// Storing it first means the caller gets its own object back, partly filled, when a key is
		// missing.
		this.transfer = transfer;
		
		try {
			// The credit amount currency is set first, through the parameter, which is the same
			// object as the field.
			transfer.setCreditAmountCurrency(JSONObject.getString("divisaImporteAbono"));
			
			this.transfer.setOperation(JSONObject.getString("operacion"));
			this.transfer.setOperationNumber(JSONObject.getString("numeroOperacion"));
			this.transfer.setTransferReference(JSONObject.getString("referenciaTransferencia"));
			this.transfer.setOperationDate(JSONObject.getString("fechaOperacion"));
			this.transfer.setSignaturePercentage(JSONObject.getString("porcentajeFirma"));
			this.transfer.setOtherPlaceFee(JSONObject.getString("comisionOtraPlaza"));
			this.transfer.setOtherPlaceFeeCurrency(JSONObject.getString("divisaComisionOtraPlaza"));
			this.transfer.setOperationTime(JSONObject.getString("horaOperacion"));
			this.transfer.setCreditAmount(JSONObject.getString("importeAbono"));
			this.transfer.setChargeAccount(JSONObject.getString("cuentaCargo"));
			this.transfer.setCreditAccountHolder(JSONObject.getString("titularCuentaAbono"));
			this.transfer.setOperationResult(JSONObject.getString("resultadoOperacion"));
			this.transfer.setChargeAmountCurrency(JSONObject.getString("divisaImporteCargo"));
			this.transfer.setCreditAccount(JSONObject.getString("cuentaAbono"));
			this.transfer.setChargeAmount(JSONObject.getString("importeCargo"));
			this.transfer.setRequestNumber(JSONObject.getString("numeroSolicitud"));
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}
	}
	
	/* Getters */
	public OwnTransfer getTransfer() {
		return transfer;
	}
	// End getters
}
