/*
 * Runs the login flow. A SLOD response either continues with a reference login or is shown to the
 * view. An accepted or rejected sign-in records the user and sends credentials through
 * LoginCallback, and loginWithToken loads the cash context for that user before starting the
 * session handler. userName and tokenSerial carry state between these steps: onAccept, onReject or
 * changePassword set them, and loginWithToken reads them. Failure callbacks show a message or
 * reset the view with showSlodEmpty, and some of them also clear the session.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import app.signature.ServiceFilterResultView;
import app.ui.callbacks.ResultCallback;
import app.api.response.SignatureListResponse;
import app.response.melvavo.CashContextResponse;
import app.base.BaseSignaturePresenter;
import ui.base.dialog.UserSession;
import app.meltatec.MeltaTecSessionManager;
import app.netcash.flows.LoginCallback;
import app.netcash.flows.MapRequestListener;
import app.netcash.flows.SignatureCallback2;
import app.session.token.CashContextContract;
import app.melvavo.vintoken.VinTokenManager;
import app.storage.PreferencesStore;
import app.presenter2.BaseView;
import app.presenter2.SlodView;
import app.userconfig.UserConfiguration;
import app.model.codes.HemisphereCodes;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.NoConnectionError;
import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.io.model.SlodResponse;

public class LoginPresenter extends BaseSignaturePresenter implements app.signature.SlodView, ProcessCallback {

    public SlodView view;
    public LoginCallback service;
    public SignatureCallback2 pushInteractor;
    /**
     * Login code of the current user. loginWithToken builds the HemisphereCodes from it, so
     * onAccept, onReject or changePassword must set it first.
     */
    public String userName;
    /**
     * Serial of the first token in the loaded context, captured by loginWithToken before the
     * context is reloaded. It keeps its old value when the context lists no tokens.
     */
    public String tokenSerial;
    public CashContextContract cashContextLoader;
    public MeltaTecSessionManager sessionManager;
    public Context context;

    /**
     * sessionManager comes from the application, not from a parameter.
     * NetcashApp.appContext must be a NetcashApp.
     */
    public LoginPresenter(SlodView view, LoginCallback service, MapRequestListener requestLister, SignatureCallback2 pushInteractor, CashContextContract cashContextLoader, Context context) {
        super(requestLister);
        this.sessionManager = ((NetcashApp) NetcashApp.appContext).getSessionManager();
        this.view = view;
        this.service = service;
        this.pushInteractor = pushInteractor;
        this.cashContextLoader = cashContextLoader;
        this.context = context;
    }

    /**
     * Sends usuario=code and referencia=referencia with the response headers. interactor comes
     * from BaseSignaturePresenter and must be a MapRequestListener, or the cast throws
     * ClassCastException.
     */
    public void loginWithReference(Map<String, String> headers, String referencia, String code) {
        Map<String, String> defaultParams = new HashMap<>();
        defaultParams.put("usuario", code);
        defaultParams.put("referencia", referencia);
        ((MapRequestListener) interactor).login(headers, defaultParams, this);

    }

    @Override
    public void showSlodResponse(SlodResponse slodResponse, boolean reject) {
        Map<String, String> headers = slodResponse.getHeaders();
        // an "ok" response continues the login, any other one is handed to the view
        if (slodResponse.getContentType().equalsIgnoreCase("ok")) {
            // With reject, body maps to token, code to code, url to card and isSuccess to popup.
            // Otherwise body becomes the reference and code becomes the user.
            if (reject) {
                this.onReject(slodResponse.getBody(), slodResponse.getCode(), slodResponse.getUrl(), slodResponse.isSuccess());
            } else {
                this.loginWithReference(headers, slodResponse.getBody(), slodResponse.getCode());
            }

        } else {
            view.hideProgress();
            view.showSlodResponse(slodResponse);
        }
    }

    /**
     * Any exception from loginWithToken is logged, and the view shows the default error.
     */
    @Override
    public void showSlodEmpty() {


        try {

            loginWithToken();
        } catch (Exception ex) {
            Log.e("ERROR", ex.getMessage(), ex);
            view.hideProgress();
            view.showError(NetcashApp.appContext.getString(R.string.error_message_default));
        }
    }

    /**
     * After base handling, the view is reset to its empty SLOD state.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);

        view.showSlodEmpty();

    }

    /**
     * Only records the user code for loginWithToken; token, card and popup are not used here.
     */
    @Override
    public void onAccept(String token, String code, String card, boolean popup) {
        this.userName = code;
    }

    /**
     * Base handling runs first, then the token login continues.
     */
    @Override
    public void showSignatureRequest(SignatureListResponse signatureListResponse) {
        super.showSignatureRequest(signatureListResponse);
        loginWithToken();
    }

    /**
     * Chooses the message by error kind: no connection, timeout, or HTTP 404. Any other status,
     * such as 402, 403 or 500, gets the default text, as does an error with no response. For
     * example, a TimeoutError shows error_timeout. The session is cleared in every branch.
     */
    @Override
    public void showSlodError(VolleyError networkError) {
        view.hideProgress();

        Context context = NetcashApp.appContext;
        if (networkError instanceof NoConnectionError) {
            view.showError(context.getString(R.string.error_internet_connection));

        } else if (networkError instanceof TimeoutError) {
            view.showError(context.getString(R.string.error_timeout));

        } else if (networkError.networkResponse != null) {
            NetworkResponse response_scrape = networkError.networkResponse;
            switch (response_scrape.statusCode) {
                case 403:
                    view.showError(context.getString(R.string.error_message_default));

                    break;
                case 404:
                    view.showError(context.getString(R.string.error_404));

                    break;
                case 402:
                    view.showError(context.getString(R.string.error_message_default));

                    break;
                case 500:
                    view.showError(context.getString(R.string.error_message_default));

                    break;
                default:
                    view.showError(context.getString(R.string.error_message_default));
                    break;
            }
        } else {
            view.showError(context.getString(R.string.error_message_default));
        }
        NetcashApp.clearSession();

    }

    @Override
    public void onReject(String token, String code, String card, boolean popup) {
        view.showProgress();
        this.userName = code;
        UserSession.getInstance().setValue(token);
        UserSession.getInstance().setEncodedValue(code);
        Map<String, String> defaultParams = new HashMap<>();
        defaultParams.put("eai_user", code);
        defaultParams.put("eai_password", card);
        defaultParams.put("referencia", token);
        defaultParams.put("usuario", code);
        Map<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        service.changePassword(null, defaultParams, popup, this);

    }

    /**
     * Hides progress, resets the SLOD view and then closes the stored preference databases.
     */
    @Override
    public void showSlodLoading() {
        view.hideProgress();
        view.clearSlod();
        view.showSlodEmpty();
        PreferencesStore.closeDatabases();
    }

    /**
     * Base handling runs first, then the view returns to its empty SLOD state; progress and
     * session are left as they are.
     */
    @Override
    public void showError(String message) {
        super.showError(message);
        view.showSlodEmpty();
    }

    /**
     * message may be null, in which case only the error is shown before the reset and the session
     * clear.
     */
    @Override
    public void showSlodDialog(String error, String message) {
        view.hideProgress();
        view.showError(error);
        if (message != null) {
            view.showSlodMessage(message);
        }
        view.showSlodEmpty();
        NetcashApp.clearSession();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Always shows the default error rather than a specific one, then resets the view and clears
     * the session.
     */
    @Override
    public void hideSlodLoading() {
        view.hideProgress();
        Context context = NetcashApp.appContext;
        view.showError(context.getString(R.string.error_message_default));
        view.showSlodEmpty();
        NetcashApp.clearSession();
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }


    /**
     * subscribePushAtLogin receives this presenter. loginWithToken calls this after the new
     * context is stored.
     */
    public void subscribePush() {
        pushInteractor.subscribePushAtLogin(this);
    }

    /**
     * Declared final, so subclasses cannot override it; showSlodEmpty and showSignatureRequest
     * call it. It reads the current context's first token serial before the cash context is
     * replaced, so that a token missing from the new context can be found and deleted locally.
     */
    public final void loginWithToken() {


        final HemisphereCodes codes = new HemisphereCodes(userName);
        String serial;
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        // All three checks are needed before get(0). A missing context, a missing token list or an
        // empty list leaves tokenSerial unchanged.
        if (userConfiguration.getLoadedContext() != null && userConfiguration.getLoadedContext().getTokenList() != null && userConfiguration.getLoadedContext().getTokenList().size() > 0) {
            serial = userConfiguration.getLoadedContext().getTokenList().get(0).getSerial();
            tokenSerial = serial;
        }


        // All three outcomes end by starting the session handler and calling
        // sessionManager.initCall.
        cashContextLoader.loadCashContext(new ResultCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetcashApp.initSessionHandler(context,"APPNetcashLogin");
                sessionManager.initCall(NetcashApp.getUserSession().getOrigin(), (ServiceFilterResultView) NetcashApp.appContext);

            }

            @Override
            public void onTransferResult(CashContextResponse response) {
                UserConfiguration userConfiguration = NetcashApp.getUserSession();
                if (userConfiguration != null) {
                    // The new context is stored before subscribePush runs, and the token check
                    // below reads that new context.
                    userConfiguration.setLoadedContext(response.getContextoCash());
                    LoginPresenter.this.subscribePush();
                    // If the new context lists no tokens, any locally stored token whose serial
                    // equals the earlier tokenSerial is deleted. When tokenSerial is null, equals
                    // never matches and nothing is deleted.
                    if (userConfiguration.getLoadedContext().getTokenList() == null || userConfiguration.getLoadedContext().getTokenList().size() == 0) {
                        for (TokenPub token : VinTokenManager.getTokens()) {
                            if (token.serial.equals(tokenSerial)) {
                                VinTokenManager.deleteToken(token);
                            }
                        }
                    }

                }

                NetcashApp.initSessionHandler(context,"APPNetcashLogin");
                sessionManager.initCall(NetcashApp.getUserSession().getOrigin(), (ServiceFilterResultView) NetcashApp.appContext);

            }


            @Override
            public void showError(String error) {
                NetcashApp.initSessionHandler(context,"APPNetcashLogin");
                sessionManager.initCall(NetcashApp.getUserSession().getOrigin(), (ServiceFilterResultView) NetcashApp.appContext);


            }
        }, codes);


    }

    /**
     * Sends the current, new and confirmation passwords plus userTicket through loginWithPassword
     * with no headers; eai_URLDestino and origen are fixed values. Sets userName first so that a
     * later loginWithToken uses this code.
     */
    public void changePassword(String token, String code, String card, String newPassword, String confirmPassword, String userTicket, boolean popup, boolean isGroup) {
        view.showProgress();
        this.userName = code;
        UserSession.getInstance().setValue(token);
        UserSession.getInstance().setEncodedValue(code);

        Map<String, String> defaultParams = new HashMap<>();
        defaultParams.put("eai_user", code);
        defaultParams.put("eai_password", card);
        defaultParams.put("eai_URLDestino", "success_eail_CAS.jsp");
        defaultParams.put("origen", "u");
        defaultParams.put("eai_password_new", newPassword);
        defaultParams.put("eai_password_conf", confirmPassword);
        defaultParams.put("userTicket", userTicket);
        defaultParams.put("referencia", token);
        defaultParams.put("usuario", code);

        Map<String, String> defaultHeaders = new HashMap<>();
        defaultHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        service.loginWithPassword(null, defaultParams, popup, isGroup, this);


    }
}
