/*
 * Writes the fields of an interbank transfer reply onto the InterbankTransfer passed in, changing
 * it in place, and keeps that object for getTransfer. Most values are read with getString;
 * flagDelay and the last four keys go through FormatUtils.getStringSafe, and esTitular is read as
 * a boolean.
 */
package app.api.response;

import android.util.Log;

import app.util.FormatUtils;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;

public class InterbankTransferResponse {
	public InterbankTransfer transfer;
	
	public InterbankTransferResponse(InterbankTransfer interbankTransfer, JSONObject JSONObject) {
		// The object is stored before the try, so the caller gets the same object back even if
		// parsing stops early.
		this.transfer = interbankTransfer;
		
		// Each key fills the slot InterbankTransferParser fills for it (the screens read those).
		// Fields read with getString or getBoolean are required. A missing one stops parsing, and
		// every later field keeps its previous value.
		try {
			// The parameter and the field are the same object, so it makes no difference which one
			// this call uses.
			transfer.setOperation(JSONObject.getString("operacion"));
			this.transfer.setOperationNumber(JSONObject.getString("numeroOperacion"));
			this.transfer.setOperationDate(JSONObject.getString("fechaOperacion"));
			this.transfer.setOperationTime(JSONObject.getString("horaOperacion"));
			this.transfer.setCommissions(JSONObject.getString("comisiones"));
			this.transfer.setBeneficiaryDocument(JSONObject.getString("divisaComisiones"));
			this.transfer.setBeneficiaryAccount(JSONObject.getString("importeIngresado"));
			this.transfer.setDestinationCode(JSONObject.getString("divisaImporteIngresado"));
			this.transfer.setDestinationBank(JSONObject.getString("cuentaCargo"));
			this.transfer.setAmount3(JSONObject.getString("cuentaAbono"));
			this.transfer.setOriginBank(JSONObject.getString("tipoDocumentoBeneficiario"));
			this.transfer.setOriginAccount2(JSONObject.getString("numeroDocumentoBeneficiario"));
			// nombreBeneficiario is read twice, and the same text goes into two setters.
			this.transfer.setDestinationAccount3(JSONObject.getString("nombreBeneficiario"));
			this.transfer.setDestination(JSONObject.getString("nombreBeneficiario"));
			this.transfer.setCurrency4(JSONObject.getString("importeFinalCargo"));
			this.transfer.setDescription(JSONObject.getString("divisaImporteFinalCargo"));
			this.transfer.setSignaturePercentage(JSONObject.getString("porcentajeFirma"));
			this.transfer.setOperationResult(JSONObject.getString("resultadoOperacion"));
			this.transfer.setRequestNumber(JSONObject.getString("numeroSolicitud"));
			this.transfer.setDelayFlag(FormatUtils.getStringSafe("flagDelay", JSONObject));
			// getBoolean accepts a JSON boolean or the text true or false in any letter case; any
			// other value throws, and the four getStringSafe reads after it are skipped.
			this.transfer.setCertified(JSONObject.getBoolean("esTitular"));
			this.transfer.setNotificationEmail(FormatUtils.getStringSafe("mensajeAdicional", JSONObject));
			this.transfer.setCommission(FormatUtils.getStringSafe("tipoCambio", JSONObject));
			this.transfer.setMemo(FormatUtils.getStringSafe("itf", JSONObject));
			this.transfer.setStatus(FormatUtils.getStringSafe("estado", JSONObject));
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
		}		
	}
	
	/* Getters */
	public InterbankTransfer getTransfer() {
		return transfer;
	}
	// End getters
}
