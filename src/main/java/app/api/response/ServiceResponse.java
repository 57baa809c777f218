/*
 * Interprets a service reply from two sources. Header values in the values map supply
 * estadoServicio and id_cnc, and the JSON body supplies a head (or header) object and a body
 * object. isOk accepts "ok" in any case from either the header value or head's status. When the
 * reply is not ok, the body's mensaje, passed through FormatUtils.applyReplacements, replaces the
 * default error message, and head's code is kept. Missing head or body objects become empty
 * JSONObjects, so later lookups find no keys instead of failing.
 */
package app.api.response;

import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

import app.util.FormatUtils;
import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public class ServiceResponse extends RawResponse {
    public String messageKey = "mensaje";
    public String serviceStatus;
    public JSONObject head;
    public String status;
    public JSONObject body2;
    public String code;
    /**
     * Starts as the default string resource and is replaced only on a reply that is not ok and
     * whose body has a message.
     */
    public String errorMessage = NetcashApp.appContext.getString(R.string.error_message_default);
    public String cncId;


    public ServiceResponse(Map<String, String> rawHeaders, String result) {
        super(rawHeaders, result);
        if(rawHeaders != null) {
            if (values.containsKey("estadoServicio"))
                this.serviceStatus = values.get("estadoServicio");
            else
                this.serviceStatus = "";
            if(values.containsKey("id_cnc")){
                cncId = values.get("id_cnc");
                // A key present with a null value becomes an empty string. If the headers lack
                // id_cnc, cncId stays null.
                if(cncId == null)
                    cncId = "";
            }
        }
        try {
            JSONObject json = new JSONObject(body);
            // Prefers head over header when both exist.
            if(json.has("head"))
                this.head = json.getJSONObject("head");
            else if (json.has("header"))
                this.head = json.getJSONObject("header");
            else
                this.head = new JSONObject();

            if (head.has("status"))
                this.status = head.getString("status");
            else
                this.status = "";

            if(json.has("body"))
                this.body2 = json.getJSONObject("body");
            else
                this.body2 = new JSONObject();

            if (isOk()) {
                if (head.has("indicadorPaginacion"))
                    head.getString("indicadorPaginacion");
                if (head.has("areaPaginacion"))
                    head.getString("areaPaginacion");
            } else {
                // Reading the message first means that if it is missing, the exception skips the
                // code read as well.
                this.errorMessage = FormatUtils.applyReplacements(body2.getString(messageKey));
                if (head.has("code")) {
                    this.code = head.getString("code");
                }
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public boolean isOk() {
        return "ok".equalsIgnoreCase(serviceStatus) || "ok".equalsIgnoreCase(status);
    }

    public JSONObject getBody2() {
        return body2;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getCncId(){
        return cncId;
    }

    public String getRawResponse() {
        return body;
    }
}
