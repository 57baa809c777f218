/*
 * Confirms operations against a monitoring service. confirmWithToken posts the operation and token
 * keys for validation and calls showSuccess only when the reply's detalles field is "ok".
 * confirmWithCode posts a fingerprint and an action through executeSilentRequest and reports back
 * through showInfo, with "N" whenever the call fails. Both methods post with getIdParams() and
 * share no fields.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;
import android.util.Log;

import app.network.ParsedRequest;
import app.api.response.ServiceResponse;
import app.signature.InfoView;
import app.signature.TransferResultView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pe.jaldevo.netcash.NetcashApp;

public class TokenMonitorInteractor extends BaseRemote implements TransferActions {

    public TokenMonitorInteractor(Context context) {
        super(context);
    }

    /**
     * tokenData goes out as claveOperacion and tokenKey as claveToken, so swapping the two
     * arguments swaps the fields.
     */
    @Override
    public void confirmWithToken(final TransferResultView view, String tokenKey, String tokenData,
                                 String tokenId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("claveOperacion", tokenData);
        params.put("claveToken", tokenKey);
        params.put("idToken", tokenId);

        ParsedRequest request = new ParsedRequest(
                1,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Monitor/V1/Pau/validarTokens",
                getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                JSONObject body = response.getBody2();

                // Any detalles value other than "ok" (ignoring case) produces no view callback. A
                // missing field throws JSONException, which is only logged.
                try {
                    String result = body.getString("detalles");
                    if ("ok".equalsIgnoreCase(result)) {
                        view.showSuccess();
                    }

                } catch (JSONException e) {
                    Log.e("ERROR", e.getMessage(), e);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                // Server errors go to a dialog with both message and code, unlike confirmWithCode,
                // which folds them into "N".
                view.showDialog(response.getErrorMessage(), response.getCode());
            }
        });
    }

    @Override
    public void confirmWithCode(final InfoView view, String fingerPrint, String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fingerPrint", ((NetcashApp) NetcashApp.appContext).getSanitizedText());
        params.put("action", status);

        ParsedRequest request = new ParsedRequest(
                1,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Monitor/V1/consultaMonitor",
                getIdParams(), params, this, this);
        // The silent variant of executeRequest is used here, and every handled outcome is mapped
        // to showInfo.
        executeSilentRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                JSONObject body = response.getBody2();

                try {
                    // When resultado is absent, the view gets no call at all.
                    if (body.has("resultado")) {
                        body.getString("resultado");
                        view.showInfo(body.getString("resultado"));
                    }

                } catch (JSONException e) {
                    Log.e("ERROR", e.getMessage(), e);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Transport failures and server errors both report "N", so the view cannot tell
                // them apart.
                view.showInfo("N");
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showInfo("N");
            }
        });
    }
}
