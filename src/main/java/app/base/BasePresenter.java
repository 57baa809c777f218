/*
 * Turns Volley request failures into error messages on the presenter's view, and can also log the
 * user out based on a response header. onErrorResponse hides progress first and then picks a
 * message by error kind. For other errors it picks by HTTP status, reading the response body only
 * for 500 and 503 through extractErrorMessage. Each call on the view is guarded, because getView
 * may return null.
 */
package app.base;

import android.content.Context;
import android.util.Log;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.signature.BaseView;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

/**
 * Base Presenter intended for reuse proper functionality to all it's subclasses.
 */
public abstract class BasePresenter implements BaseView{

    /**
     * The view from the presenter2 package on which errors and progress are shown.
     */
    public abstract app.presenter2.BaseView getView();
    /**
     * onViewResumed and onViewPaused are called from BaseFragment.onStart and onStop when the
     * fragment's presenter is non-null.
     */
    public abstract void onViewResumed();
    public abstract void onViewPaused();

    @Override
    public void onErrorResponse(VolleyError error) {
        if(getView() != null)
            getView().hideProgress();

        Context context = NetcashApp.appContext;
        if(error instanceof NoConnectionError) {
            if (getView() != null) getView().showError(context.getString(R.string.error_internet_connection));
        } else if(error instanceof TimeoutError) {
            if (getView() != null) getView().showError(context.getString(R.string.error_timeout));
        } else {
            // Server response of the failed request: headers, status code and body
            if(error.networkResponse != null){
                // A missing or empty id_cnc header logs the user out with an empty message and
                // returns without showing any error. Otherwise the value is stored as the
                // application's last message, which BaseRequestHelper.getIdParams sends on later
                // requests.
                if(error.networkResponse.headers != null) {
                    Map<String, String> headers = error.networkResponse.headers;
                    String idCnc = "";
                    if (headers.containsKey("id_cnc")) {
                        idCnc = headers.get("id_cnc");
                    }
                    if(idCnc.equals("")) {
                        NetcashApp.logoutWithMessage("");
                        return;
                    }
                    ((NetcashApp) NetcashApp.appContext).setLastMessage(idCnc);
                }
                // Example: status 503 with body {"header":{"message":"M"}} shows M; 404 shows the
                // 404 resource string; 401 falls to the default message.
                switch (error.networkResponse.statusCode) {
                    case 404:
                        if (getView() != null) getView().showError(context.getString(R.string.error_404));
                        break;
                    case 500:
                    case 503:
                        if (getView() != null) getView().showError(extractErrorMessage(error.networkResponse.data, context));
                        break;
                    default:
                        if (getView() != null) getView().showError(context.getString(R.string.error_message_default));
                }
            } else {
                // Any other Volley error that carries no network response gets the default
                // message.
                if (getView() != null) getView().showError(context.getString(R.string.error_message_default));
            }
        }
    }

    @Override
    public void showError(String message) {
        // Progress is hidden before the error is shown, so the message replaces the spinner.
        if (getView() != null) {
            getView().hideProgress();
            getView().showError(message);
        }
    }

    /**
     * Decodes the body as UTF-8 JSON and returns header.message. A null or empty body, a missing
     * key, or a decoding or parse failure (which is logged) all yield the default error string.
     */
    public final String extractErrorMessage(byte[] body, Context context) {
        if (body != null && body.length > 0) {
            try {
                String json = new String(body, "UTF-8");
                JSONObject headerJson = new JSONObject(json);
                if (headerJson.has("header")) {
                    JSONObject header = headerJson.getJSONObject("header");
                    if (header.has("message")) {
                        return header.getString("message");
                    }
                }
            } catch (UnsupportedEncodingException e) {
                Log.e("BasePresenter", "No se puede decodificar el body", e);
            } catch (JSONException e) {
                Log.e("BasePresenter", "No se puede formatear a json el body", e);
            }
        }
        return context.getString(R.string.error_message_default);
    }
}
