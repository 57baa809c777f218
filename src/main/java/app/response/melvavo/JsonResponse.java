/*
 * Wraps a raw reply and parses its body as a JSON object; if the body is not a valid object, json
 * stays null and the error is logged.
 */
package app.response.melvavo;

import android.util.Log;

import app.api.response.RawResponse;

import java.util.Map;

import org.json.JSONObject;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public class JsonResponse extends RawResponse {

    public JSONObject json = null;

    /**
     * Read from a string resource at construction time, so the app context must be set before any
     * response is built.
     */
    public String errorMessage = NetcashApp.appContext.getString(R.string.error_message_default);

    public JsonResponse(Map<String, String> headers, String jsonString) {
        super(headers, jsonString);

        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public boolean isSuccess() {
        return true;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
