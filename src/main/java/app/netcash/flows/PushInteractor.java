/*
 * Sends the device's push registration and removal requests and mirrors their results in the
 * shared user session from NetcashApp.getUserSession(). Both registration methods build the same
 * body from the app's push user id, the installed app version, the device manufacturer and model,
 * and the OS release. Removal sends an empty body with only getIdParams(). Every request is a POST
 * through BaseRemote.executeRequest, and any callback that updates the session does so before it
 * notifies the view.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.network.ParsedRequest;
import app.api.response.ServiceResponse;
import app.signature.LoadingView;
import app.signature.SlodView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.NetcashApp;

/**
 * Registers and unregisters the device for push notifications and records the result as the
 * session push status: 1 after a registration, 0 after removal, and -1 when subscribePushAtLogin's
 * registration fails.
 */
public class PushInteractor extends BaseRemote implements SignatureCallback2{
    public PushInteractor(Context context){
        super(context);
    }

    /**
     * Registers the device for push. A failed or rejected request leaves the session status as it
     * was, unlike subscribePushAtLogin.
     */
    @Override
    public void subscribePush(final LoadingView view) {
        Map<String, String> params = new HashMap<String, String>();
        // The application context must be a NetcashApp, or the cast throws ClassCastException.
        params.put("idPush", ((NetcashApp) NetcashApp.appContext).getPushUserId());
        params.put("plataforma", "ANDROID");
        // If the package lookup fails, appVersion is left out and the registration is still sent.
        try {
            PackageInfo pInfo = NetcashApp.appContext.getPackageManager().getPackageInfo(NetcashApp.appContext.getPackageName(), 0);
            params.put("appVersion", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("ConfigurationInteractor", "No se puede obtener la version del dispositivo");
        }
        params.put("brand", Build.MANUFACTURER);
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);

        // Method 1 is Volley's POST.
        ParsedRequest request = new ParsedRequest(
                1,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/push/V1/inscripcionPush",
                getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The status is stored before the view is called, so anything the view reads from
                // the session already sees the new value.
                NetcashApp.getUserSession().setStatus(1);
                view.showLoading();
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }
        });
    }

    @Override
    public void unsubscribePush(final LoadingView view) {
        // The body is empty; only getIdParams() goes with the removal.
        Map<String, String> params = new HashMap<String, String>();
        ParsedRequest request = new ParsedRequest(
                1,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/push/V1/desafiliacionPush",
                getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The failure paths below leave the status unchanged, so a failed removal keeps
                // the earlier value.
                NetcashApp.getUserSession().setStatus(0);
                view.hideLoading();
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }
        });
    }

    /**
     * Sends the same registration as subscribePush, but here both kinds of failure set the
     * push status to -1.
     */
    @Override
    public void subscribePushAtLogin(final SlodView view) {
        // This builds the same parameter set as subscribePush, including the fallback when the app
        // version cannot be read.
        Map<String, String> params = new HashMap<String, String>();
        params.put("idPush", ((NetcashApp) NetcashApp.appContext).getPushUserId());
        params.put("plataforma", "ANDROID");
        try {
            PackageInfo pInfo = NetcashApp.appContext.getPackageManager().getPackageInfo(NetcashApp.appContext.getPackageName(), 0);
            params.put("appVersion", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("ConfigurationInteractor", "No se puede obtener la version del dispositivo");
        }
        params.put("brand", Build.MANUFACTURER);
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);

        ParsedRequest request = new ParsedRequest(
                1,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/push/V1/inscripcionPush",
                getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // On success the view is told through showSlodLoading rather than showLoading,
                // because this path reports to a SlodView.
                NetcashApp.getUserSession().setStatus(1);
                view.showSlodLoading();
            }

            @Override
            public void onFailure(VolleyError error) {
                NetcashApp.getUserSession().setStatus(-1);
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                NetcashApp.getUserSession().setStatus(-1);
                view.showError(response.getErrorMessage());
            }
        });
    }
}
