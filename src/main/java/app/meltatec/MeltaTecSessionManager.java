/*
 * Wraps the MeltaTec client singleton for one session and sends the initCall, getScore and monitor
 * requests through BaseRemote. start, pause and resume forward to MeltaTecClient.INSTANCE and
 * update the started and paused flags only when the client call returns normally. changeContext
 * and startNewSession store their argument before calling the client, so that value is kept even
 * if the client throws. The csid is shared state: initCall and getScore read it as the customerId
 * header when they run, and startNewSession replaces it. getScore passes the status parsed from
 * its response first to consultMonitor and then to the view.
 */
package app.meltatec;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;

import app.api.response.ServiceResponse;
import app.api.response.StatusResponse;
import app.core.DebugFlags;
import app.netcash.flows.BaseRemote;
import app.network.ParsedRequest;
import app.signature.ServiceFilterResultView;

import com.meltatec.client.android.sdk.MeltaTecClient;
import com.meltatec.client.android.sdk.contract.LogLevel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import pe.jaldevo.netcash.NetcashApp;

/**
 * Keeps the state of one MeltaTec session. Every SDK failure is logged and swallowed, so callers
 * see only flags and return values.
 */
public class MeltaTecSessionManager extends BaseRemote {
    // Propiedades
    public Boolean started = false;
    public Boolean paused = false;
    public String context2 = "";
    public String sessionToken = "";
    /**
     * Set when the object is constructed, so each instance starts with its own random id until
     * startNewSession overwrites it.
     */
    public String csid = this.generateCsid();

    // Constructor
    public MeltaTecSessionManager(Context context) {
        super(context);
    }

    // Genera automaticamente un csid con el prefijo PRO
    public String generateCsid() {
        // The result is PRO- followed by a 36-character random UUID, so two managers almost never
        // share an id.
        return "PRO-"+ UUID.randomUUID().toString();
    }

    // Getters
    public String getContext2() {
         return this.context2;
    }
    public String getCsid() {
        return this.csid;
    }
    public String getSessionToken() {
        return this.sessionToken;
    }
    public Boolean getStarted() {
        return this.started;
    }
    public Boolean getPaused() { return this.paused; }

    // Llamada API InitCall - Meltatec
    public void initCall(String userName, ServiceFilterResultView view) {
        // All request parameters travel as headers, and customerId reads csid at call time, so a
        // startNewSession call beforehand changes what is sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("action", "init");
        headers.put("brandName", "Net Cash PE Android");
        headers.put("environmentId", "banshee");
        headers.put("customerId", this.getCsid());
        headers.put("userId", userName);
        headers.put("activityType", "LOGIN");
        headers.put("solution", "ATO");
        headers.put("applicationName", "Net Cash Móvil Perú");
        headers.put("birthDateYear", "");

        Log.i(MeltaTecSessionManager.class.getSimpleName(), "INICIO - API.InitCall con EmpUsu " + userName + " , CSID " + this.getCsid());

        ParsedRequest request = new ParsedRequest(
                1,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Meltatec/V1/initCall",
                getIdParams(),
                headers,
                this,
                this);

        // This request uses executeSilentRequest, while getScore uses executeRequest; a success is
        // only logged, a server error goes to view.showError and a transport failure goes to
        // view.onErrorResponse.
        this.executeSilentRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // Reading the body sits in a try block, so an exception such as a null body is
                // logged and is not thrown out of the callback.
                try {
                    Log.i(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - InitCall - Respuesta -> " + response.getBody2().toString());
                } catch (Exception e) {
                    Log.e("ERROR", "MeltaTec - InitCall - Error -> " + e.getMessage(), e);
                }
            }

            @Override
            public void onServerError(ServiceResponse response) {
                String msgError = response.getErrorMessage();
                view.showError(msgError);
            }

            @Override
            public void onFailure(VolleyError t) {
                view.onErrorResponse(t);
            }
        });

    }

    /**
     * context2 is assigned before the client call, so it holds newContext even when the client
     * throws; that exception is only logged.
     */
    public void changeContext(String newContext) {
        try {
            this.context2 = newContext;
            MeltaTecClient.INSTANCE.changeContext(newContext);
            if (DebugFlags.loggingEnabled) {
                Log.i(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - ChangeContext - Ok -> " + this.context2);
            }
        } catch (Exception e) {
            Log.e(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - ChangeContext - Error -> ", e);
        }
    }
    /**
     * paused becomes true only if the client pause returns without throwing; otherwise the flag
     * keeps its previous value.
     */
    public void pause () {
        try {
            MeltaTecClient.INSTANCE.pause();
            this.paused = true;
            Log.i(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - Pause - Ok");
        } catch (Exception e) {
            Log.e(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - Pause - Error -> ", e);
        }
    }
    /**
     * paused is cleared only if the client resume returns normally; a thrown exception leaves it
     * as it was and is only logged.
     */
    public void resume () {
        try {
            MeltaTecClient.INSTANCE.resume();
            this.paused = false;
            Log.i(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - Resume - Ok");
        } catch (Exception e) {
            Log.e(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - Resume - Error -> ", e);
        }
    }

    // Iniciar Meltatec
    public boolean start(Application application) {
        // The method returns true only when setLogLevel, start and getVersion all return normally,
        // and started and paused are set in that same case; any exception leaves both flags
        // unchanged and returns false.
        boolean result = false;
        try {
            MeltaTecClient.INSTANCE.setLogLevel(LogLevel.VERBOSE);
            String meltaTecBaseUrl = "https://wup-CUSTOMER_ID.us.v2.we-stats.com";
            MeltaTecClient.INSTANCE.start(meltaTecBaseUrl, "banshee", application);
            MeltaTecClient.INSTANCE.getVersion();
            result = true;
            // Actualizamos la propiedad de started
            this.started = true;
            this.paused = false;
            // Escribimos el log
            Log.i(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - Start - Ok ");
        } catch (Exception e) {
            Log.e(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - Start - Error -> " + this.csid + ", https://wup-CUSTOMER_ID.us.v2.we-stats.com" + "banshee)", e);
        }
        // Retornamos el resultado
        return result;
    }

    // Crear una nueva sesión con MeltaTec
    public void startNewSession(String usrName) {
        try {
            // csid is replaced before the client call, so later initCall and getScore requests
            // send the user name as customerId even if the client throws; after
            // startNewSession("U1"), for example, the customerId header is U1.
            this.csid = usrName;
            MeltaTecClient.INSTANCE.startNewSession(usrName);
            Log.i(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - UpdateCSID - Ok -> " + this.csid);
        } catch (Exception e) {
            Log.e(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - UpdateCSID - Error -> ", e);
        }
    }
    public void setSessionToken(String newSessionToken) { this.sessionToken = newSessionToken; }

    // Funciones para enviar consultar a MeltaTec
    public void getScore(String userName,Boolean detailIn, Context context , Boolean detailTransaction
            , String activityType, ServiceFilterResultView view) {

        // The loading dialog is shown before the request and hidden separately in each of the
        // three callbacks, so every outcome closes it.
        NetcashApp.createLoadingDialog(context);
        NetcashApp.showLoading();

        Map<String, String> headers = new HashMap<>();
        headers.put("action", "getScore");
        headers.put("brandName","Net Cash PE Android");
        headers.put("environmentId", "banshee");
        headers.put("customerId", this.getCsid());
        headers.put("userId", userName);
        // Unlike initCall, which always sends LOGIN, the activity type here comes from the caller.
        headers.put("activityType", activityType);
        headers.put("solution", "ATO");
        headers.put("applicationName", "Net Cash Móvil Perú");
        headers.put("birthDateYear", "");

        Log.i(MeltaTecSessionManager.class.getSimpleName(), "INICIO - API.GetScore con EmpUsu " + userName + " , CSID " + this.getCsid());

        ParsedRequest request = new ParsedRequest(
                1,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Meltatec/V1/getScore",
                getIdParams(),
                headers,
                this,
                this);

        this.executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                Log.i(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - GetScore - Respuesta -> " + response.getBody2().toString());
                // If parsing the body or reading the status throws, consultMonitor and
                // showFilterResults are both skipped and only a log line is written; hideLoading
                // still runs because it sits after the try block.
                try {
                    Gson gson = new Gson();
                    // If getStatus returns null, consultMonitor sends "APPNetcashMeltatec|null" as
                    // the action.
                    StatusResponse statusMeltatec = gson.fromJson(response.getBody2().toString(), StatusResponse.class);
                    String statusBio = statusMeltatec.getStatus();
                    // Consultamos Monitor con el resultado de meltatec
                    consultMonitor(statusBio);
                    // The view receives the status only after consultMonitor has returned, and
                    // detailIn and detailTransaction are passed through unchanged.
                    view.showFilterResults(statusBio, detailIn, detailTransaction);
                } catch (Exception e) {
                    Log.e("ERROR", "MeltaTec - GetScore - Error -> " + e.getMessage(), e);
                }
                NetcashApp.hideLoading();
            }

            @Override
            public void onServerError(ServiceResponse response) {
                String msgError = response.getErrorMessage();
                // The server error message goes to the view before the dialog is hidden.
                view.showError(msgError);
                NetcashApp.hideLoading();
            }

            @Override
            public void onFailure(VolleyError t) {
                view.onErrorResponse(t);
                NetcashApp.hideLoading();
            }
        });
    }

    public void consultMonitor(String statusMeltatec) {

        // The fingerprint comes from the application object, and the cast throws
        // ClassCastException if appContext is not a NetcashApp.
        String strFingerPrint = ((NetcashApp)NetcashApp.appContext).getSanitizedText();
        String strSubCanalCMS = "APPNetcashMeltatec";
        Map<String, String> headers = new HashMap<>();
        headers.put("fingerPrint", strFingerPrint);
        // For status "X" the action header is "APPNetcashMeltatec|X".
        headers.put("action", strSubCanalCMS + "|" +statusMeltatec);

        Log.i(MeltaTecSessionManager.class.getSimpleName(), "MeltaTec - Consulta Monitor - Ok -> " + strSubCanalCMS + '|' + statusMeltatec);

        ParsedRequest request = new ParsedRequest(
                1,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Monitor/V1/consultaMonitor",
                getIdParams(),
                headers,
                this,
                this);

                // No outcome reaches the caller: success does nothing and both kinds of error are
                // only logged.
                this.executeSilentRequest(request,new ResponseCallbacks() {
                    @Override
                   public void onSuccess(ServiceResponse response) {}

                    @Override
                    public void onServerError(ServiceResponse response) {
                        String msgError = response.getErrorMessage();
                        Log.e("ERROR", "MeltaTec - Consulta Monitor - Error -> " + response.getErrorMessage());
                    }

                    @Override
                    public void onFailure(VolleyError t) {
                        Log.e("ERROR", "MeltaTec - Consulta Monitor - Error -> " + t.getMessage(), t);
                    }
                });

    }

}
