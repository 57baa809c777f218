/*
 * Fills a caller-supplied InterbankTransfer from a response's data object and returns the same
 * instance. Values are read by key, in a fixed order, within one try block, so the first missing
 * key or wrong type stops the filling. Later fields keep their previous values, and the error is
 * only logged. Unlike the own and external transfer parsers, there is no null or empty check, so a
 * null data object ends in the catch with nothing set.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;

public class InterbankTransferParser {
    public InterbankTransfer interbankTransfer;

    public InterbankTransferParser(InterbankTransfer interbankTransfer, JSONObject dataJsonObject) {
        this.interbankTransfer = interbankTransfer;
        try {
            this.interbankTransfer.setOperation(dataJsonObject.getString("operacion"));
            this.interbankTransfer.setStateCode(dataJsonObject.getString("poderFirma"));
            this.interbankTransfer.setOperationDate(dataJsonObject.getString("fechaOperacion"));
            this.interbankTransfer.setOperationTime(dataJsonObject.getString("horaOperacion"));
            this.interbankTransfer.setCommissions(dataJsonObject.getString("comisiones"));
            this.interbankTransfer.setBeneficiaryDocument(dataJsonObject.getString("divisaComisiones"));
            this.interbankTransfer.setBeneficiaryAccount(dataJsonObject.getString("importeIngresado"));
            this.interbankTransfer.setDestinationCode(dataJsonObject.getString("divisaImporteIngresado"));
            this.interbankTransfer.setDestinationBank(dataJsonObject.getString("cuentaCargo"));
            this.interbankTransfer.setAmount3(dataJsonObject.getString("cuentaAbono"));
            this.interbankTransfer.setOriginBank(dataJsonObject.getString("tipoDocumentoBeneficiario"));
            this.interbankTransfer.setOriginAccount2(dataJsonObject.getString("numeroDocumentoBeneficiario"));
            this.interbankTransfer.setDestinationAccount3(dataJsonObject.getString("nombreBeneficiario"));
            this.interbankTransfer.setCurrency4(dataJsonObject.getString("importeFinalCargo"));
            this.interbankTransfer.setDescription(dataJsonObject.getString("divisaImporteFinalCargo"));
            // getBoolean accepts a boolean or the string "true" or "false" in any case. Any other
            // value throws and skips the remaining setters.
            this.interbankTransfer.setCertified(dataJsonObject.getBoolean("esTitular"));
            this.interbankTransfer.setNotificationEmail(dataJsonObject.getString("mensajeAdicional"));
            // Both keys are optional; when one is absent, its field keeps the previous value
            // instead of the read aborting the parse.
            if (dataJsonObject.has("tipoCambio"))
                this.interbankTransfer.setCommission(dataJsonObject.getString("tipoCambio"));
            if (dataJsonObject.has("itf"))
                this.interbankTransfer.setMemo(dataJsonObject.getString("itf"));
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public InterbankTransfer getInterbankTransfer() {
        return interbankTransfer;
    }
}
