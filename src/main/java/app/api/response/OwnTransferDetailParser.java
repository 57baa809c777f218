/*
 * Fills an OwnTransfer supplied by the caller with the detail values of a transfer response,
 * changing it in place. A null or empty body leaves the transfer untouched, and a missing required
 * key stops parsing at that point, keeping the values set before it.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

public class OwnTransferDetailParser {

    public OwnTransfer transfer;

    public OwnTransferDetailParser(OwnTransfer transfer, JSONObject body) {
        this.transfer = transfer;
        try {
            // A null body is checked here rather than caught, so nothing is logged in that case.
            if(null != body) {
                // An empty object {} would fail at its first key, so it is skipped silently
                // instead.
                if(body.length() > 0) {
                    this.transfer.setAlias(body.getString("importe"));
                    this.transfer.setOperationNumber(body.getString("operacion"));
                    this.transfer.setAmountCurrency(body.getString("divisa"));
                    this.transfer.setDestinationProduct(body.getString("divisaComisionOtraPlaza"));
                    this.transfer.setSourceAccountType(body.getString("comisionOtraPlaza"));
                    this.transfer.setDestinationBank(body.getString("cuentaCargo"));
                    this.transfer.setFrequency(body.getString("cuentaAbono"));
                    // Optional: without "codigoAvance" the schedule date keeps whatever value the
                    // transfer already had.
                    if (body.has("codigoAvance")) {
                        this.transfer.setScheduleDate(body.getString("codigoAvance"));
                    }
                    // "comisionOtraPlaza" and "divisaComisionOtraPlaza" are each read a second
                    // time here, so the reviewer matches the source account type and the approver
                    // matches the destination product.
                    this.transfer.setReviewer(body.getString("comisionOtraPlaza"));
                    this.transfer.setApprover(body.getString("divisaComisionOtraPlaza"));
                    this.transfer.setCreditAccountHolder(body.getString("titularCuentaAbono"));
                    this.transfer.setDebitAccountHolder(body.getString("titularCuentaCargo"));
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
