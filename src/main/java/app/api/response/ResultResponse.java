/*
 * Wraps a raw response whose body is JSON with a resultado code and a data member that may be
 * either an object or an array. The constructor tries data as an object first and falls back to an
 * array, so at most one of the two fields is set. isSuccessful treats only "1" as success. For any
 * other code, data's mensaje becomes the message, and getErrorMessage falls back to a default
 * string resource when none was read.
 */
package app.api.response;

import android.util.Log;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public class ResultResponse extends RawResponse {
    public String result;
    public String message;
    public JSONObject data;
    public JSONArray dataArray;

    public ResultResponse(Map<String, String> rawHeaders, String result) {
        super(rawHeaders, result);
        // A null result string skips all parsing, leaving result null so isSuccessful returns
        // false.
        if(result != null) {
            try {
                JSONObject json = new JSONObject(body);
                this.result = json.getString("resultado");
                try {
                    this.data = json.getJSONObject("data");
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage(), e);
                    // Reached only when data is not an object, which includes the case where the
                    // key is missing.
                    try {
                        this.dataArray = json.getJSONArray("data");
                    } catch (Exception e2) {
                        Log.e("ERROR", e2.getMessage());
                    }
                }
                if (!isSuccessful())
                    this.message = data.getString("mensaje");
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }
    }

    public boolean isSuccessful() {
        if(result == null)
            return false;

        return result.equalsIgnoreCase("1");
    }

    public JSONArray getDataArray(){
        return this.dataArray;
    }

    public JSONObject getData() {
        return data;
    }

    public String getErrorMessage() {
        if(message == null)
            return NetcashApp.appContext.getString(R.string.error_message_default);

        return message;
    }
}
