/*
 * Handles the session lifecycle against the bank backend: login, logout, and the list of
 * operations pending signature. login records the user and company codes and posts the
 * credentials. On success it copies the detalleAcceso fields into this object's public fields,
 * persists the codes through saveLastUserConfig, and installs a UserConfiguration with
 * NetcashApp.setUserSession, which requestPendingSignatures later reads through
 * NetcashApp.getUserSession(). logout and requestPendingSignatures go through
 * executeOptionalRequest with a disableProgress flag, while login uses executeRequest. The static
 * getters and setters take the instance explicitly, and the anonymous login callback uses them to
 * reach these fields.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import android.content.Context;
import android.util.Log;

import app.netcash.common.BankCodes;
import app.network.ParsedRequest;
import app.api.response.ServiceResponse;
import app.api.response.SignatureListResponse;
import app.signature.SignatureConfirmView;
import app.signature.SignatureEmptyView;
import app.signature.SlodView;
import app.storage.PreferencesStore;
import app.userconfig.UserConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pe.jaldevo.netcash.NetcashApp;

public class SessionRequests extends BaseRemote implements MapRequestListener, ToggleListener {
    /**
     * Codes and access details default to empty strings; the two codes are set as soon as login is
     * called, the rest only from a successful response.
     */
    public String userCode = "";
    public String companyCode = "";
    public String companyName = "";
    public String userName = "";
    public String lastAccessTime = "";
    public String lastAccessDate = "";
    /**
     * Becomes "N" when the login response has no indicadorVendedorQr.
     */
    public String sellerQrFlag = "";
    public String bioAdditional = "";

    public SessionRequests(Context context) {
        super(context);
    }

    @Override
    public void login(Map<String, String> urlParams, Map<String, String> params, final SlodView view) {
        // Spaces in the user code are kept URL-encoded
        this.userCode = params.get("usuario").replace(" ", "%20");
        this.companyCode = params.get("referencia");
        // Built without getIdParams(), unlike logout and requestPendingSignatures; the params map
        // must hold usuario, or the replace above throws a NullPointerException.
        ParsedRequest request = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Seguridad/V1/login", params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // Without a body or a detalleAcceso object, nothing is stored and the view still
                // gets showSlodEmpty.
                if (response.getBody2() != null && response.getBody2().has("detalleAcceso")) {
                    try {
                        // getString throws JSONException for a missing key, which is caught below:
                        // fields set before it keep their new values, while later fields and the
                        // saving steps are skipped. For example, without ultimoAccesoFecha the
                        // names and last-access time are updated but no session is installed.
                        JSONObject accessData = response.getBody2().getJSONObject("detalleAcceso");
                        SessionRequests.setCompanyName(SessionRequests.this, accessData.getString("nombreEmpresa"));
                        SessionRequests.setUserName(SessionRequests.this, accessData.getString("nombreUsuario"));
                        SessionRequests.setLastAccessTime(SessionRequests.this, accessData.getString("ultimoAccesoHora"));
                        SessionRequests.setLastAccessDate(SessionRequests.this, accessData.getString("ultimoAccesoFecha"));
                        SessionRequests.setSellerQrFlag(SessionRequests.this, accessData.has("indicadorVendedorQr") ? accessData.getString("indicadorVendedorQr") : "N");
                        SessionRequests.setBioAdditional(SessionRequests.this, accessData.getString("indicadorBioAdicional"));
                        SessionRequests.saveSession(SessionRequests.this);
                        // The session key is the company code followed by the user code, e.g.
                        // "EMP01" and "JUAN%20P" give "EMP01JUAN%20P"; if both are empty, no
                        // UserConfiguration is installed.
                        String user = SessionRequests.getCompanyCode(SessionRequests.this) + SessionRequests.getUserCode(SessionRequests.this);
                        if (user.length() > 0) {
                            NetcashApp.setUserSession(new UserConfiguration(user, getCompanyName(SessionRequests.this), getUserName(SessionRequests.this), getLastAccessTime(SessionRequests.this), getLastAccessDate(SessionRequests.this), getSellerQrFlag(SessionRequests.this), getBioAdditional(SessionRequests.this), 0, -1));
                        }
                        // savePreference runs even when the key is empty, on a newly created
                        // NetcashApp instance.
                        new NetcashApp().savePreference(user);
                    } catch (Exception e) {
                        String str = "ERROR";
                        Log.e(str, e.getMessage(), e);
                    }
                }
                // Called on every success, including when parsing failed.
                view.showSlodEmpty();
            }

            @Override
            public void onServerError(ServiceResponse response) {
                // A server-side rejection only hides the loading indicator; no message is shown.
                view.hideSlodLoading();
            }

            @Override
            public void onFailure(VolleyError error) {
                Log.e("ERROR", error.getMessage(), error);
                view.showSlodError(error);
            }
        });
    }

    public static String getCompanyName(SessionRequests sessionRequests) {
        return sessionRequests.companyName;
    }

    public static String setCompanyName(SessionRequests sessionRequests, String str) {
        sessionRequests.companyName = str;
        return str;
    }

    public static String getUserName(SessionRequests sessionRequests) {
        return sessionRequests.userName;
    }

    public static String setUserName(SessionRequests sessionRequests, String str) {
        sessionRequests.userName = str;
        return str;
    }

    public static String getLastAccessTime(SessionRequests sessionRequests) {
        return sessionRequests.lastAccessTime;
    }

    public static String setLastAccessTime(SessionRequests sessionRequests, String str) {
        sessionRequests.lastAccessTime = str;
        return str;
    }

    public static String getLastAccessDate(SessionRequests sessionRequests) {
        return sessionRequests.lastAccessDate;
    }

    public static String setLastAccessDate(SessionRequests sessionRequests, String str) {
        sessionRequests.lastAccessDate = str;
        return str;
    }

    public static String getSellerQrFlag(SessionRequests sessionRequests) {
        return sessionRequests.sellerQrFlag;
    }

    public static String setSellerQrFlag(SessionRequests sessionRequests, String str) {
        sessionRequests.sellerQrFlag = str;
        return str;
    }

    public static String getBioAdditional(SessionRequests sessionRequests) {
        return sessionRequests.bioAdditional;
    }

    public static String setBioAdditional(SessionRequests sessionRequests, String str) {
        sessionRequests.bioAdditional = str;
        return str;
    }

    /**
     * Delegates to saveLastUserConfig so that the anonymous callback can reach it by instance.
     */
    public static void saveSession(SessionRequests sessionRequests) {
        sessionRequests.saveLastUserConfig();
    }

    public static String getCompanyCode(SessionRequests sessionRequests) {
        return sessionRequests.companyCode;
    }

    public static String getUserCode(SessionRequests sessionRequests) {
        return sessionRequests.userCode;
    }

    @Override
    public void logout(final SignatureEmptyView view, boolean disableProgress) {
        // The view may be null; every callback checks it before use, so logout can run with no
        // screen to report to.
        ParsedRequest request = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Seguridad/V1/logout", getIdParams(), new HashMap<>(), this, this);
        executeOptionalRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                if (view != null) {
                    view.finishLogout();
                }
            }

            @Override
            public void onServerError(ServiceResponse response) {
                if (view != null) {
                    view.showError(response.getErrorMessage());
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                Log.e("ERROR", error.getMessage(), error);
                // The SignatureEmptyView is used as Volley's Response.ErrorListener, so a
                // transport error reaches it through onErrorResponse.
                Response.ErrorListener errorListener = view;
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        }, disableProgress);
    }

    public void requestPendingSignatures(final SignatureConfirmView view, boolean disableProgress) {
        Map<String, String> params = getPagingParams("N", "");
        // indicadorFirmas comes from BankCodes.getStatusCode(1003) and is added to the usual
        // paging parameters.
        params.put("indicadorFirmas", BankCodes.getStatusCode(1003));
        ParsedRequest request = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Firmas/V1/listarPendienteFirma", getIdParams(), params, this, this);
        executeOptionalRequest(request, new ResponseCallbacks() {
            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse response) {
                SignatureListResponse signatureResponse = new SignatureListResponse(response.getBody2());
                // The signature list is applied to the logged-in session before the view shows it,
                // so a session must already be installed by login.
                NetcashApp.getUserSession().applySignatureSelection(signatureResponse.getSignatures());
                view.showSignatureRequest(signatureResponse);
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }
        }, disableProgress);
    }

    /**
     * Saves the previous user's key together with the current codes, and only when at least one
     * current code is non-empty.
     */
    public final void saveLastUserConfig() {
        String currentCode = this.companyCode + this.userCode;
        if (currentCode.length() > 0) {
            UserConfiguration lastSession = PreferencesStore.loadSession(false);
            String lastCode = null;
            if (lastSession != null) {
                // The stored key is label followed by alias. With no stored session, lastCode
                // stays null, is saved as null and never equals the current code, so the profile
                // image is cleared.
                lastCode = lastSession.getLabel() + lastSession.getAlias();
            }
            PreferencesStore.saveValues(new String[]{"lastUserConfig", "companyCode", "userCode"}, new String[]{lastCode, this.companyCode, this.userCode});
            // A different user than the stored one drops the previous user's data
            if (!currentCode.equals(lastCode)) {
                // For example, a stored label "EMP01" with alias "ANA" gives "EMP01ANA", which
                // differs from a current "EMP01JUAN", so the image is cleared; logging in again as
                // "EMP01ANA" keeps it.
                PreferencesStore.clearProfileImage();
            }
        }
    }
}
