/*
 * Fills a caller-supplied OwnTransfer from a non-empty data object and returns the same instance.
 * Values are read by key, in a fixed order, inside one try block. The first missing key stops the
 * rest, so earlier fields are updated and later ones are left untouched, and the exception is only
 * logged. A null or empty object changes nothing.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

public class OwnTransferParser {
    public OwnTransfer ownTransfer;

    public OwnTransferParser(OwnTransfer ownTransfer, JSONObject dataJsonObject) {
        this.ownTransfer = ownTransfer;
        if(dataJsonObject != null && dataJsonObject.length() > 0) {
            try {
                this.ownTransfer.setAlias(dataJsonObject.getString("importe"));
                this.ownTransfer.setOperationTime(dataJsonObject.getString("horaOperacion"));
                this.ownTransfer.setAmountCurrency(dataJsonObject.getString("divisa"));
                this.ownTransfer.setState(dataJsonObject.getString("poderFirma"));
                this.ownTransfer.setOperationDate(dataJsonObject.getString("fechaOperacion"));
                // The quote code key feeds both the tag, which is set only if the key exists, and
                // the quote code below. That second read is unguarded, so a missing key aborts the
                // fields that follow it.
                if (dataJsonObject.has("codigoCotizacion"))
                    this.ownTransfer.setTag(dataJsonObject.getString("codigoCotizacion"));
                this.ownTransfer.setPreferentialRate(dataJsonObject.getString("tipoCambioPreferencial"));
                this.ownTransfer.setPreferentialCurrency(dataJsonObject.getString("divisaTipoCambioPreferencial"));
                this.ownTransfer.setCounterCurrency(dataJsonObject.getString("divisaTipoCambioVentanilla"));
                this.ownTransfer.setValidUntil(dataJsonObject.getString("vigenteHasta"));
                this.ownTransfer.setCounterRate(dataJsonObject.getString("tipoCambioVentanilla"));
                this.ownTransfer.setQuoteCode(dataJsonObject.getString("codigoCotizacion"));
                this.ownTransfer.setExchangeResult(dataJsonObject.getString("resultadoCambio"));
                this.ownTransfer.setExpiryTime(dataJsonObject.getString("tiempoVencimiento"));
                this.ownTransfer.setWon(dataJsonObject.getString("Gano"));
                this.ownTransfer.setSavings(dataJsonObject.getString("Ahorro"));
                this.ownTransfer.setWinCurrency(dataJsonObject.getString("monedaGanaPierde"));
                this.ownTransfer.setScheduleTime(dataJsonObject.getString("divisaResultadoCambio"));
                this.ownTransfer.setAccountNumber(dataJsonObject.getString("mensajeDisclaimer"));
                // This is the last read; reaching it means every earlier unguarded key was
                // present.
                this.ownTransfer.setBeneficiaryAccount(dataJsonObject.getString("cotizaConCuentas"));
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }
    }

    public OwnTransfer getOwnTransfer() {
        return ownTransfer;
    }
}
