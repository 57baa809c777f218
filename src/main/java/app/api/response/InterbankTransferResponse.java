package app.api.response;

import android.util.Log;

import app.util.FormatUtils;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;

public class InterbankTransferResponse {
	public InterbankTransfer transfer;
	
	/**
	 * Fills the caller's InterbankTransfer in place. getTransfer returns that same instance.
	 */
	public InterbankTransferResponse(InterbankTransfer interbankTransfer, JSONObject JSONObject) {
		this.transfer = interbankTransfer;
		
		// Fields read with getString or getBoolean are required. A missing one stops parsing, and
		// every later field keeps its previous value.
		try {
			transfer.setOperation(JSONObject.getString("operacion"));
			this.transfer.setOperationNumber(JSONObject.getString("numeroOperacion"));
			this.transfer.setOperationDate(JSONObject.getString("fechaOperacion"));
			this.transfer.setOperationTime(JSONObject.getString("horaOperacion"));
			this.transfer.setFees(JSONObject.getString("comisiones"));
			this.transfer.setFeesCurrency(JSONObject.getString("divisaComisiones"));
			this.transfer.setEnteredAmount(JSONObject.getString("importeIngresado"));
			this.transfer.setEnteredAmountCurrency(JSONObject.getString("divisaImporteIngresado"));
			this.transfer.setChargeAccount(JSONObject.getString("cuentaCargo"));
			this.transfer.setCreditAccount(JSONObject.getString("cuentaAbono"));
			this.transfer.setBeneficiaryDocumentType(JSONObject.getString("tipoDocumentoBeneficiario"));
			this.transfer.setBeneficiaryDocumentNumber(JSONObject.getString("numeroDocumentoBeneficiario"));
			this.transfer.setBeneficiaryName(JSONObject.getString("nombreBeneficiario"));
			this.transfer.setFinalChargeAmount(JSONObject.getString("importeFinalCargo"));
			this.transfer.setFinalChargeAmountCurrency(JSONObject.getString("divisaImporteFinalCargo"));
			this.transfer.setSignaturePercentage(JSONObject.getString("porcentajeFirma"));
			this.transfer.setOperationResult(JSONObject.getString("resultadoOperacion"));
			this.transfer.setRequestNumber(JSONObject.getString("numeroSolicitud"));
			// flagDelay, mensajeAdicional, tipoCambio, itf and estado go through
			// FormatUtils.getStringSafe instead of getString.
			this.transfer.setDelayFlag(FormatUtils.getStringSafe("flagDelay", JSONObject));
			// getBoolean also accepts the strings "true" and "false". Any other value throws and
			// skips the remaining fields.
			this.transfer.setHolder(JSONObject.getBoolean("esTitular"));
			this.transfer.setAdditionalMessage(FormatUtils.getStringSafe("mensajeAdicional", JSONObject));
			this.transfer.setExchangeRate(FormatUtils.getStringSafe("tipoCambio", JSONObject));
			this.transfer.setItf(FormatUtils.getStringSafe("itf", JSONObject));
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
