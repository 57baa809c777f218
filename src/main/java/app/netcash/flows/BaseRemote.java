package app.netcash.flows;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;
import android.util.Log;

import app.api.response.ServiceResponse;
import app.base.BaseRequestHelper;
import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

/**
 * Each instance holds a single callback field and a single showProgress flag. A response is
 * delivered to whichever callbacks the latest execute call set.
 */
public abstract class BaseRemote extends BaseRequestHelper implements Response.Listener<ServiceResponse>, Response.ErrorListener {

    public ResponseCallbacks callback;

    public boolean showProgress = true;

    public BaseRemote(Context context) {
        super(context);
    }

    /**
     * Transport failures always resume the inactivity timer, including for requests sent without
     * record, before the error is forwarded.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        NetcashApp.resumeInactivityTimer();

        // send callback.
        callback.onFailure(error);
    }

    public interface ResponseCallbacks {
        void onFailure(VolleyError error);

        void onServerError(ServiceResponse response);

        void onSuccess(ServiceResponse response);
    }

    /**
     * Executes the request and dispatches the result to the corresponding methods of the
     * {@link ResponseCallbacks}.
     *
     * @param request           Request to execute
     * @param responseCallbacks Container for the callbacks to be executed based on the response
     *                          result.
     */
    public void executeRequest(Request request, final ResponseCallbacks responseCallbacks) {
        // The timer stays paused while the request is in flight. onResponse resumes it only while
        // showProgress is true.
        NetcashApp.pauseInactivityTimer();
        showProgress = true;
        this.callback = responseCallbacks;

        //execute request
        request.setShouldCache(false);
        addRequest(request);
    }

    // Without record, the inactivity timer is left untouched for this request.
    public void executeOptionalRequest(Request request, ResponseCallbacks responseCallbacks, boolean record) {
        if (record) {
            executeRequest(request, responseCallbacks);
        } else {
            // With showProgress false, onResponse will not resume the timer, matching the pause that was
            // skipped here.
            showProgress = false;

            this.callback = responseCallbacks;

            //execute request
            request.setShouldCache(false);
            addRequest(request);
        }
    }

    /**
     * Same as {@link #executeRequest}, but the request is added through
     * {@link #addRequestWithCache}.
     *
     * @param request           Request to execute
     * @param responseCallbacks Container for the callbacks to be executed based on the response
     *                          result.
     */
    public void executeSilentRequest(Request request, final ResponseCallbacks responseCallbacks) {
        NetcashApp.pauseInactivityTimer();
        showProgress = true;
        this.callback = responseCallbacks;

        //execute request
        request.setShouldCache(false);
        addRequestWithCache(request);
    }

    /**
     * A non-empty cncId is stored as the app's last message before dispatch. A failed response
     * without a cncId logs the user out with its error message instead of reaching onServerError.
     * Any exception, including one thrown by a callback, logs the user out with the default
     * message.
     */
    @Override
    public void onResponse(ServiceResponse response) {

        try {
            if (showProgress) {
                NetcashApp.resumeInactivityTimer();
            }

            if (response.getCncId() != null && response.getCncId().length() > 0) {
                ((NetcashApp) NetcashApp.appContext).setLastMessage(response.getCncId());
            }

            if (response.isOk()) {
                response.getCncId();
                callback.onSuccess(response);
            } else {
                if (response.getCncId() == null || response.getCncId().length() == 0) {
                    String errorMessage = response.getErrorMessage();
                    NetcashApp.logoutWithMessage(errorMessage);
                } else {
                    //service errors
                    callback.onServerError(response);
                }
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
            NetcashApp.logoutWithMessage(getContext().getString(R.string.error_message_default));
        }
    }


}
