/*
 * Fills a caller-supplied ExternalTransfer from a response's data object and hands the same
 * instance back through getExternalTransfer. Each value is read as a string by key, in a fixed
 * order, inside one try block. The first missing key or failing read therefore stops the filling:
 * setters before it keep their new values, setters after it leave whatever the object already
 * held, and the error is only logged. A null or empty data object leaves the transfer untouched.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;

public class ExternalTransferParser {
    /**
     * This is the same instance passed to the constructor, not a copy, so the caller sees every
     * change made here.
     */
    public ExternalTransfer externalTransfer;

    public ExternalTransferParser(ExternalTransfer externalTransfer, JSONObject dataJsonObject) {
        this.externalTransfer = externalTransfer;
        // Guards against both null and {}; with no keys, nothing is read and nothing is logged.
        if(dataJsonObject != null && dataJsonObject.length() > 0) {
            try {
                this.externalTransfer.setDebitAccount(dataJsonObject.getString("importe"));
                this.externalTransfer.setOperation(dataJsonObject.getString("operacion"));
                this.externalTransfer.setOperationTime(dataJsonObject.getString("horaOperacion"));
                this.externalTransfer.setCreditAccount(dataJsonObject.getString("divisa"));
                this.externalTransfer.setReference(dataJsonObject.getString("referenciaTransferencia"));
                this.externalTransfer.setState(dataJsonObject.getString("poderFirma"));
                this.externalTransfer.setOperationDate(dataJsonObject.getString("fechaOperacion"));
                this.externalTransfer.setOriginBank(dataJsonObject.getString("cuentaCargo"));
                this.externalTransfer.setDestinationBank(dataJsonObject.getString("divisaComisionOtraPlaza"));
                this.externalTransfer.setDestinationAccount2(dataJsonObject.getString("comisionOtraPlaza"));
                this.externalTransfer.setValueDate(dataJsonObject.getString("cuentaAbono"));
                this.externalTransfer.setAmount2(dataJsonObject.getString("titularCuentaAbono"));
                // This is the only optional key in the block; checking has first means its absence
                // neither throws nor clears a sequence value set earlier.
                if (dataJsonObject.has("codigoAvance"))
                    this.externalTransfer.setSequence(dataJsonObject.getString("codigoAvance"));
                this.externalTransfer.setPreferentialRate(dataJsonObject.getString("tipoCambioPreferencial"));
                this.externalTransfer.setPreferentialCurrency(dataJsonObject.getString("divisaTipoCambioPreferencial"));
                this.externalTransfer.setCounterCurrency(dataJsonObject.getString("divisaTipoCambioVentanilla"));
                this.externalTransfer.setValidUntil(dataJsonObject.getString("vigenteHasta"));
                this.externalTransfer.setCounterRate(dataJsonObject.getString("tipoCambioVentanilla"));
                this.externalTransfer.setQuoteCode(dataJsonObject.getString("codigoCotizacion"));
                this.externalTransfer.setExpiryTime(dataJsonObject.getString("tiempoVencimiento"));
                this.externalTransfer.setWon(dataJsonObject.getString("Gano"));
                this.externalTransfer.setSavings(dataJsonObject.getString("Ahorro"));
                this.externalTransfer.setWinCurrency(dataJsonObject.getString("monedaGanaPierde"));
                this.externalTransfer.setMemo(dataJsonObject.getString("divisaResultadoCambio"));
                this.externalTransfer.setExchangeResult(dataJsonObject.getString("mensajeDisclaimer"));
            } catch (Exception e) {
                // Logging is the only reaction, so the caller gets no exception and cannot tell a
                // full fill from a partial one.
                Log.e("ERROR", e.getMessage(), e);
            }
        }
    }

    public ExternalTransfer getExternalTransfer() {
        return externalTransfer;
    }
}
