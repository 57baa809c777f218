package app.netcash.flows;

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
public abstract class BaseRemote extends BaseRequestHelper implements c.b.a.o.b_2<ServiceResponse>, c.b.a.o.a_2 {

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
    public void U1(c.b.a.t error) {
        NetcashApp.resumeInactivityTimer();

        // send callback.
        callback.onFailure(error);
    }

    public interface ResponseCallbacks {
        void onFailure(c.b.a.t error);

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
    public void executeRequest(c.b.a.m request, final ResponseCallbacks responseCallbacks) {
        // The timer stays paused while the request is in flight. k0 resumes it only while
        // showProgress is true.
        NetcashApp.pauseInactivityTimer();
        showProgress = true;
        this.callback = responseCallbacks;

        //execute request
        request.T(false);
        addRequest(request);
    }

    // Without record, the inactivity timer is left untouched for this request.
    public void executeOptionalRequest(c.b.a.m request, ResponseCallbacks responseCallbacks, boolean record) {
        if (record) {
            executeRequest(request, responseCallbacks);
        } else {
            // With showProgress false, k0 will not resume the timer, matching the pause that was
            // skipped here.
            showProgress = false;

            this.callback = responseCallbacks;

            //execute request
            request.T(false);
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
    public void executeSilentRequest(c.b.a.m request, final ResponseCallbacks responseCallbacks) {
        NetcashApp.pauseInactivityTimer();
        showProgress = true;
        this.callback = responseCallbacks;

        //execute request
        request.T(false);
        addRequestWithCache(request);
    }

    /**
     * A non-empty cncId is stored as the app's last message before dispatch. A failed response
     * without a cncId logs the user out with its error message instead of reaching onServerError.
     * Any exception, including one thrown by a callback, logs the user out with the default
     * message.
     */
    @Override
    public void k0(ServiceResponse response) {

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
