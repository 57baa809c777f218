/*
 * Builds a ReceiptsPending from a response: three updated codes are copied, then each element of
 * recibosPendientes becomes a Receipt with its amounts, date, currency and reference. Any
 * JSONException is logged. Because the object is created before any read, getPendingReceipts still
 * returns it, but a failure before or inside the loop leaves the receipt list unset.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.FormatUtils;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;

public class PendingReceiptsParser {
    public ReceiptsPending pendingReceipts;

    public PendingReceiptsParser(JSONObject receiptsJSONObject) {
        try {
            // Created first so the getter returns an object even if a later read fails.
            this.pendingReceipts = new ReceiptsPending();
            this.pendingReceipts.setLocationCode(FormatUtils.getStringSafe("codLocalidadActualizado", receiptsJSONObject));
            this.pendingReceipts.setServiceCode(FormatUtils.getStringSafe("codServicioActualizado", receiptsJSONObject));
            this.pendingReceipts.setSupplyCode(FormatUtils.getStringSafe("codSuministroActualizado", receiptsJSONObject));
            // A null, absent or empty array skips the loop, which leaves the receipts unset rather
            // than setting an empty list.
            if (!receiptsJSONObject.isNull("recibosPendientes") &&
                    receiptsJSONObject.getJSONArray("recibosPendientes").length() > 0) {
                ArrayList<Receipt> receipts = new ArrayList<>();
                JSONArray receiptsArray = receiptsJSONObject.getJSONArray("recibosPendientes");
                for (int i = 0; i < receiptsArray.length(); i++) {
                    Receipt r = new Receipt();
                    JSONObject receiptJSON = receiptsArray.getJSONObject(i);

                    r.setReceiptNumber(FormatUtils.getStringSafe("recibo", receiptJSON));
                    r.setDate(FormatUtils.getStringSafe("fecha", receiptJSON));
                    r.setMaxAmount(FormatUtils.getStringSafe("montoMaximo", receiptJSON));
                    r.setMinAmount(FormatUtils.getStringSafe("montoMinimo", receiptJSON));
                    r.setCurrency(FormatUtils.getStringSafe("moneda", receiptJSON));
                    r.setReference(FormatUtils.getStringSafe("referencia", receiptJSON));
                    r.setLateFee(FormatUtils.getStringSafe("mora", receiptJSON));
                    r.setRawAmount(FormatUtils.getStringSafe("montoSinFormato", receiptJSON));
                    // The holder belongs to the whole set but is read from each receipt, so the
                    // last receipt's titular wins; with three receipts, the third one's value
                    // remains.
                    this.pendingReceipts.setHolder(FormatUtils.getStringSafe("titular", receiptJSON));
                    receipts.add(r);
                }
                this.pendingReceipts.setReceipts(receipts);
            }
        } catch (JSONException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public ReceiptsPending getPendingReceipts() {
        return pendingReceipts;
    }
}
