/*
 * Runs two token flows, requesting an SMS activation code and validating a one-time code, each as
 * two chained POST requests. Both start with registerSession, whose success (code "0" with message
 * "GU1800") calls the MelvaVoCallback's onSuccess. That call builds the second request from the
 * SMSMelvaVo or ValidateMelvaVo fields and sends it through the same presenter. Replies to the
 * second request go to a listener that checks for code "0" with its own expected message and
 * reports to the caller's ActionCallback. The second execute replaces the stored callback, but it
 * runs inside the first reply's dispatch, after that callback has already been used.
 */
package app.session.token;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import app.network.retry.CashRetryRequest;
import app.network.retry.CashTextRequest;
import app.response.melvavo.JsonResponse;
import app.response.melvavo.MelvaVoResult;
import app.ui.callbacks.ActionCallback;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.melledex.SMSMelvaVo;
import pe.jaldevo.netcash.domain.melledex.ValidateMelvaVo;

public class MelvaVoPresenter extends BaseCashPresenter {
    public Context context;
    /**
     * Static, so the 20-second SMS throttle is shared by every instance in the process. Its
     * initial value of zero lets the first request through.
     */
    public static long lastSmsRequestTime;

    public MelvaVoPresenter(Context context) {
        super(context);
        this.context = context;
        VolleyLog.DEBUG = true;
    }

    public void sendSmsToken(ActionCallback callback, SMSMelvaVo smsMelvaVo) {
        // Requests are throttled to one every 20 seconds
        if (System.currentTimeMillis() >= lastSmsRequestTime + 20000L) {
            // The time is recorded before the request is sent, so the wait applies even if
            // registration or the SMS request later fails. For example, a send at 100000 ms blocks
            // calls until 120000 ms, and a call at 115000 ms only triggers callback.refresh().
            lastSmsRequestTime = System.currentTimeMillis();
            registerSession(new SmsTokenRequest(this, smsMelvaVo, callback));
        } else {
            callback.refresh();
        }
    }

    public void validateToken(ActionCallback callback, ValidateMelvaVo melvaVo) {
        registerSession(new ValidateTokenRequest(this, melvaVo, callback));
    }

    /**
     * Supplies the params argument for every request built in this class, including the
     * second-stage ones, which read it through presenter.getParams().
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> headersPost = new HashMap<>();
        headersPost.put("Content-Type", "application/x-www-form-urlencoded");
        return headersPost;
    }

    /**
     * Being final, it cannot be overridden, and both flows depend on it as their first stage. The
     * registration request carries an empty header map, unlike the second-stage requests.
     */
    public final void registerSession(MelvaVoCallback callback) {
        HashMap<String, String> headersinId = new HashMap<>();
        CashRetryRequest request = new CashRetryRequest(Request.Method.POST,
                "https://mobile.bank-portal.example/SPEKYGU/kygu_mult_web_serviciosusuario_01/services/rest/InformacionUsuarios/registrarSesionUsuario",
                getParams(), headersinId, this, this);
        execute(request, new CashRequestCallback() {
            @Override
            public void onNetworkError(VolleyError error) {
                // A registration network error reaches the ActionCallback as showError with the
                // error's message, through MelvaVoCallback.onError. Second-stage network errors
                // arrive as onErrorResponse instead.
                callback.onError(error.getMessage());
            }

            @Override
            public void onSuccess(JsonResponse response) {
                MelvaVoResult responseRegister = response != null ? new MelvaVoResult(response.getJson()) : null;
                // Both checks are needed: a null JsonResponse yields a null result, and a result
                // may parse without an inner response. Either case ends in the default error
                // message.
                if (responseRegister != null && responseRegister.getResponse() != null) {
                    // Code and message are compared ignoring case, so "gu1800" also passes. Any
                    // other pair forwards the server message as the error.
                    if (responseRegister.getResponse().getCode().equalsIgnoreCase("0") &&
                            responseRegister.getResponse().getMessage().equalsIgnoreCase("GU1800")) {
                        callback.onSuccess();
                    } else {
                        callback.onError(responseRegister.getResponse().getMessage());
                    }
                } else {
                    callback.onError(context.getString(R.string.error_message_default));
                }
            }

            @Override
            public void onFailure(JsonResponse response) {
                callback.onError(response.getErrorMessage());
            }
        });
    }

    private class ValidateTokenRequest implements MelvaVoCallback {
        ValidateMelvaVo token;
        ActionCallback callback;
        MelvaVoPresenter presenter;

        ValidateTokenRequest(MelvaVoPresenter presenter, ValidateMelvaVo token, ActionCallback callback) {
            this.presenter = presenter;
            this.token = token;
            this.callback = callback;
        }

        @Override
        public void onError(String errorMessage) {
            callback.showError(errorMessage);
        }

        @Override
        public void onSuccess() {
            // Builds the validation headers: the same seven identifiers as the SMS request, plus
            // the OTP code under codigoSeguridadOTP.
            Map<String, String> headersinId = new HashMap<>();
            headersinId.put("codCanal", token.getChannelCode());
            headersinId.put("codBancoInterno", token.getInternalBankCode());
            headersinId.put("codEmpresa", token.getCompanyCode());
            headersinId.put("codBancoProd", token.getProductBankCode());
            headersinId.put("codProducto", token.getProductCode());
            headersinId.put("codSubproducto", token.getSubproductCode());
            headersinId.put("codUsuario", token.getUserCode());
            headersinId.put("codigoSeguridadOTP", token.getOtpCode());
            CashTextRequest request = new CashTextRequest(Request.Method.POST,
                    "https://mobile.bank-portal.example/SPEKYGU/kygu_mult_web_serviciosusuario_01/services/rest/GestionToken/validarInstalacionToken/",
                    presenter.getParams(), headersinId, presenter, presenter);
            // Executing on the outer presenter routes the reply through its onResponse to
            // ValidateTokenListener.
            presenter.execute(request, new ValidateTokenListener(this));
        }

        private class ValidateTokenListener implements CashRequestCallback {
            ValidateTokenRequest request;

            ValidateTokenListener(ValidateTokenRequest request) {
                this.request = request;
            }

            @Override
            public void onNetworkError(VolleyError error) {
                // Network failures at this stage reach the caller as onErrorResponse with the raw
                // VolleyError.
                request.callback.onErrorResponse(error);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                MelvaVoResult tokenRegister = new MelvaVoResult(response.getJson());
                if (tokenRegister.getResponse() != null) {
                    // Only code "0" with message "GTK300" counts as accepted, and the parsed
                    // result is then passed to onRequestAccepted.
                    if (tokenRegister.getResponse().getCode().equalsIgnoreCase("0") &&
                            tokenRegister.getResponse().getMessage().equalsIgnoreCase("GTK300")) {
                        request.callback.onRequestAccepted(tokenRegister);
                    } else {
                        request.callback.showError(tokenRegister.getResponse().getMessage());
                    }
                } else {
                    request.callback.showError(request.presenter.context.getString(R.string.error_message_default));
                }
            }

            @Override
            public void onFailure(JsonResponse response) {
                request.callback.showError(response.getErrorMessage());
            }
        }

    }

    private class SmsTokenRequest implements MelvaVoCallback {
        SMSMelvaVo token;
        ActionCallback callback;
        MelvaVoPresenter presenter;

        SmsTokenRequest(MelvaVoPresenter presenter, SMSMelvaVo token, ActionCallback callback) {
            this.presenter = presenter;
            this.token = token;
            this.callback = callback;
        }

        @Override
        public void onError(String errorMessage) {
            callback.showError(errorMessage);
        }

        @Override
        public void onSuccess() {
            Map<String, String> headersinId = new HashMap<>();
            headersinId.put("codCanal", token.getChannelCode());
            headersinId.put("codBancoInterno", token.getInternalBankCode());
            headersinId.put("codEmpresa", token.getCompanyCode());
            headersinId.put("codBancoProd", token.getProductBankCode());
            headersinId.put("codProducto", token.getProductCode());
            headersinId.put("codSubproducto", token.getSubproductCode());
            headersinId.put("codUsuario", token.getUserCode());
            // Sends codIdiomaISO where the validation request sends the OTP code; the other seven
            // headers are the same.
            headersinId.put("codIdiomaISO", token.getLanguageCode());
            CashTextRequest request = new CashTextRequest(Request.Method.POST,
                    "https://mobile.bank-portal.example/SPEKYGU/kygu_mult_web_serviciosusuario_01/services/rest/GestionToken/solicitarCodigoActivacion/",
                    presenter.getParams(), headersinId, presenter, presenter);
            presenter.execute(request, new SmsTokenListener(this));
        }

        private class SmsTokenListener implements CashRequestCallback {
            SmsTokenRequest request;

            SmsTokenListener(SmsTokenRequest request) {
                this.request = request;
            }

            @Override
            public void onNetworkError(VolleyError error) {
                request.callback.onErrorResponse(error);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                MelvaVoResult responseRegister = new MelvaVoResult(response.getJson());
                if (responseRegister.getResponse() != null) {
                    // Code "0" with message "GTK100" passes the parsed result to
                    // onRequestRejected. Any other pair shows the server message through
                    // showError.
                    if (responseRegister.getResponse().getCode().equalsIgnoreCase("0") &&
                            responseRegister.getResponse().getMessage().equalsIgnoreCase("GTK100")) {
                        request.callback.onRequestRejected(responseRegister);
                    } else {
                        request.callback.showError(responseRegister.getResponse().getMessage());
                    }
                } else {
                    request.callback.showError(request.presenter.context.getString(R.string.error_message_default));
                }
            }

            @Override
            public void onFailure(JsonResponse response) {
                request.callback.showError(response.getErrorMessage());
            }

        }

    }

    /**
     * Links registerSession to the second stage: onSuccess starts the follow-up request, and
     * onError reports a registration failure.
     */
    public interface MelvaVoCallback {
        void onError(String errorMessage);
        void onSuccess();
    }

}
