/*
 * Copies the fields of an external transfer reply onto the ExternalTransfer passed in, changing
 * that object in place and keeping it for getTransfer. Every field is read with getString, so a
 * missing key stops the copying, and every later field keeps the value it already had.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;

public class ExternalTransferResponse {
	public ExternalTransfer transfer;
	
	public ExternalTransferResponse(ExternalTransfer transfer, JSONObject JSONObject) {
		// The transfer is stored before parsing, so getTransfer returns the caller's object even
		// when parsing fails partway through.
		this.transfer = transfer;
		
		try {
			// This call goes through the parameter rather than the field; both refer to the same
			// object.
			transfer.setSignaturePercentage(JSONObject.getString("porcentajeFirma"));
			this.transfer.setOperationResult(JSONObject.getString("resultadoOperacion"));
			this.transfer.setOperationNumber(JSONObject.getString("numeroOperacion"));
			this.transfer.setOperation(JSONObject.getString("operacion"));
			this.transfer.setChargeAccount(JSONObject.getString("cuentaCargo"));
			// The credit account is kept as the simulation keeps it (credit account holds the currency).
			this.transfer.setValueDate(JSONObject.getString("cuentaAbono"));
			this.transfer.setCreditAccountHolder(JSONObject.getString("titularCuentaAbono"));
			this.transfer.setTransferReference(JSONObject.getString("referenciaTransferencia"));
			this.transfer.setCommission(JSONObject.getString("comisionOtraPlaza"));
			this.transfer.setFee2(JSONObject.getString("divisaComisionOtraPlaza"));
			this.transfer.setChargeAmount(JSONObject.getString("importeCargo"));
			this.transfer.setChargeAmountCurrency(JSONObject.getString("divisaImporteCargo"));
			this.transfer.setDescription(JSONObject.getString("importeAbono"));
			this.transfer.setCurrency3(JSONObject.getString("divisaImporteAbono"));
			this.transfer.setOperationDate(JSONObject.getString("fechaOperacion"));
			this.transfer.setOperationTime(JSONObject.getString("horaOperacion"));
			this.transfer.setRequestNumber(JSONObject.getString("numeroSolicitud"));
			this.transfer.setDelayFlag(JSONObject.getString("flagDelay"));
		} catch (Exception e) {	
			Log.e("ERROR", e.getMessage(), e);
		}		
	}
	
	/* Getters */
	public ExternalTransfer getTransfer() {
		return transfer;
	}
	// End getters
}
