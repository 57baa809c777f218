/*
 * Loads the user's cash context with a single POST. Its headers carry the user and company from
 * UserSession plus four codes from HemisphereCodes. The request goes through
 * BaseCashPresenter.execute with this presenter as Volley listener. The anonymous
 * CashRequestCallback turns network errors, server failures and a reply missing its context into
 * calls on the caller's ResultCallback.
 */
package app.session.token;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import ui.base.dialog.UserSession;
import app.network.retry.CashTextRequest;
import app.response.melvavo.CashContextResponse;
import app.response.melvavo.JsonResponse;
import app.ui.callbacks.ResultCallback;
import app.model.codes.HemisphereCodes;
import app.util.FormatUtils;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.R;

public class CashContextPresenter extends BaseCashPresenter implements CashContextContract {
    public Context context;

    public CashContextPresenter(Context context) {
        super(context);
        this.context = context;
        // VolleyLog.DEBUG is a static flag, so constructing this presenter turns on Volley debug
        // logging for the whole process.
        VolleyLog.DEBUG = true;
    }

    public void loadCashContext(final ResultCallback callback, HemisphereCodes hemisphereCodes) {
        Map<String, String> headersinId = new HashMap<>();
        headersinId.put("codUsuario", FormatUtils.toUpperCaseAscii(UserSession.getInstance().getDecodedValue()));
        headersinId.put("codEmpresa", UserSession.getInstance().getValue());
        headersinId.put("codCanal", hemisphereCodes.getPrimaryCode());
        headersinId.put("codBancoInterno", hemisphereCodes.getSecondaryCode());
        headersinId.put("indMovil", hemisphereCodes.getSouthCode());
        headersinId.put("indServicios", hemisphereCodes.getNorthCode());
        // Passing this twice lets BaseCashPresenter's onResponse and onErrorResponse receive the
        // reply and dispatch it to the callback given to execute.
        CashTextRequest request = new CashTextRequest(Request.Method.POST,
                "https://mobile.bank-portal.example/SPEKYGU/kygu_mult_web_serviciosusuario_01/services/rest/InformacionUsuarios/cargarContextoCash/",
                getParams(), headersinId, this, this);
        execute(request, new CashRequestCallback() {
            @Override
            public void onNetworkError(VolleyError error) {
                callback.onErrorResponse(error);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                CashContextResponse infoLoginResponse = new CashContextResponse(response.getJson());
                // A successful reply whose body lacks the cash context is still treated as an
                // error. It is shown with the default message rather than passed on.
                if (infoLoginResponse.getContextoCash() != null) {
                    callback.onTransferResult(infoLoginResponse);
                } else {
                    callback.showError(context.getString(R.string.error_message_default));
                }
            }

            @Override
            public void onFailure(JsonResponse response) {
                callback.showError(response.getErrorMessage());
            }

        });
    }
}
