/*
 * Base for presenters that send one Volley request at a time and route its outcome to a
 * CashRequestCallback. execute pauses the app inactivity timer, stores the callback and queues the
 * request. The Volley listener methods then resume the timer and dispatch to onNetworkError,
 * onSuccess or onFailure.
 */
package app.session.token;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ui.base.dialog.BaseDialogRequestHelper;
import app.response.melvavo.JsonResponse;

import pe.jaldevo.netcash.NetcashApp;

public abstract class BaseCashPresenter extends BaseDialogRequestHelper implements Response.Listener<JsonResponse>, Response.ErrorListener {
    /**
     * Holds only the latest callback, so a second execute before the first reply arrives sends
     * both replies to the second callback.
     */
    public CashRequestCallback callback;
    public boolean showProgress = true;

    public BaseCashPresenter(Context context) {
        super(context);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetcashApp.resumeInactivityTimer();
        callback.onNetworkError(error);
    }

    public void execute(Request request, CashRequestCallback callback) {
        NetcashApp.pauseInactivityTimer();
        showProgress = true;
        this.callback = callback;
        request.setShouldCache(false);
        addRequest(request);
    }

    @Override
    public void onResponse(JsonResponse response) {
        // Exceptions thrown by either callback are logged and swallowed here, so they never
        // propagate back into Volley.
        try {
            if (showProgress) {
                NetcashApp.resumeInactivityTimer();
            }
            if (response.isSuccess()) {
                this.callback.onSuccess(response);
            } else {
                this.callback.onFailure(response);
            }

        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public interface CashRequestCallback {
        void onNetworkError(VolleyError error);
        void onSuccess(JsonResponse response);
        void onFailure(JsonResponse response);
    }
}
