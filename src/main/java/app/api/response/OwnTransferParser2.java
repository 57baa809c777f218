/*
 * Fills an OwnTransfer supplied by the caller with the result of a transfer that includes
 * exchange-rate data, changing it in place. It reads the same amount, operation and account keys
 * as the detail parser, plus operation time, reference, preferential and counter exchange rates,
 * quote code, validity and the win or savings figures of the exchange. A null or empty body leaves
 * the transfer unchanged, and a missing required key stops parsing there, keeping the earlier
 * values.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

public class OwnTransferParser2 {

    public OwnTransfer transfer;

    public OwnTransferParser2(OwnTransfer transfer, JSONObject body) {
        this.transfer = transfer;
        try {
            // A null body skips all parsing without logging.
            if(null != body) {
                // An empty object is skipped here rather than failing at "importe" and being
                // logged.
                if(body.length() > 0) {
                    this.transfer.setAlias(body.getString("importe"));
                    this.transfer.setOperationNumber(body.getString("operacion"));
                    this.transfer.setOperationTime(body.getString("horaOperacion"));
                    this.transfer.setAmountCurrency(body.getString("divisa"));
                    this.transfer.setReference(body.getString("referenciaTransferencia"));
                    this.transfer.setState(body.getString("poderFirma"));
                    this.transfer.setOperationDate(body.getString("fechaOperacion"));
                    this.transfer.setDestinationBank(body.getString("cuentaCargo"));
                    this.transfer.setDestinationProduct(body.getString("divisaComisionOtraPlaza"));
                    this.transfer.setSourceAccountType(body.getString("comisionOtraPlaza"));
                    this.transfer.setFrequency(body.getString("cuentaAbono"));
                    // Optional: when absent, the tag keeps its previous value and parsing goes on
                    // with the rate fields.
                    if (body.has("codigoAvance")) {
                        this.transfer.setTag(body.getString("codigoAvance"));
                    }
                    // From here on every key is required; a missing one, for example
                    // "vigenteHasta", leaves the validity, expiration and all later fields unset.
                    this.transfer.setPreferentialRate(body.getString("tipoCambioPreferencial"));
                    this.transfer.setPreferentialCurrency(body.getString("divisaTipoCambioPreferencial"));
                    this.transfer.setCounterCurrency(body.getString("divisaTipoCambioVentanilla"));
                    this.transfer.setValidUntil(body.getString("vigenteHasta"));
                    this.transfer.setExpirationTime(body.getString("tiempoVencimiento"));
                    this.transfer.setCounterRate(body.getString("tipoCambioVentanilla"));
                    this.transfer.setQuoteCode(body.getString("codigoCotizacion"));
                    // "Gano" and "Ahorro" start with a capital letter; JSON keys are
                    // case-sensitive, so the lowercase forms would not match.
                    this.transfer.setWon(body.getString("Gano"));
                    this.transfer.setSavings(body.getString("Ahorro"));
                    this.transfer.setWinCurrency(body.getString("monedaGanaPierde"));
                    // The schedule time takes "divisaResultadoCambio", the currency of the
                    // exchange result, while the next line takes the result itself.
                    this.transfer.setScheduleTime(body.getString("divisaResultadoCambio"));
                    this.transfer.setExchangeResult(body.getString("resultadoCambio"));
                }
            }
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public OwnTransfer getTransfer() {
        return this.transfer;
    }
}
