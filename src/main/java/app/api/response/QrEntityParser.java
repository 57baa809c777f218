/*
 * Builds a QrEntity from four string values of a JSON result. The entity is created before
 * parsing, so a failed read leaves it partly filled but not null.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.qr.QrEntity;

public class QrEntityParser {

    public QrEntity qrEntity;

    public QrEntityParser(JSONObject result) {
        this.qrEntity = new QrEntity();
        try {
            // The QR value comes from "description", the merchant name from "tagId", the amount
            // from "codeResponse" and the currency code from "tagImg".
            this.qrEntity.setQrValue(result.getString("description"));
            this.qrEntity.setMerchantName(result.getString("tagId"));
            this.qrEntity.setAmount(result.getString("codeResponse"));
            this.qrEntity.setCurrencyCode(result.getString("tagImg"));
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public QrEntity getQrEntity() {
        return this.qrEntity;
    }
}
