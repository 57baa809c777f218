/*
 * Builds a Cancel from a JSON result by copying three string values into its setters. The Cancel
 * is created before any key is read, so the constructor always leaves a non-null object, even one
 * left partly filled by a failed read.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.qr.Cancel;

public class CancelParser {

    public Cancel cancel;

    public CancelParser(JSONObject result) {
        this.cancel = new Cancel();
        try {
            // The code comes from "description", the reason from "codeResponse" and the message
            // from "httpCode"; a missing key throws, and the setters after it are skipped.
            this.cancel.setCancelCode(result.getString("description"));
            this.cancel.setCancelReason(result.getString("codeResponse"));
            this.cancel.setCancelMessage(result.getString("httpCode"));
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public Cancel getCancel() {
        return this.cancel;
    }
}
