/*
 * Base for Volley requests that send a JSON body, built either from a string map or by Gson from
 * any object, and read each reply as UTF-8 text. Volley calls parseNetworkResponse, which passes
 * the response headers, decoded body and raw response to the subclass's buildResponse.
 * deliverResponse then hands the built object to the stored listener. A non-null header map
 * replaces Volley's default headers outright, and retries go through one lazily created
 * BackoffRetryPolicy per request.
 */
package app.network;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonRequest;

import app.api.response.RawResponse;
import app.network.retry.BackoffRetryPolicy;
import app.util.FormatUtils;

import java.util.Map;

public abstract class BaseJsonRequest<T extends RawResponse> extends JsonRequest<T> {

    /**
     * Kept in a field of its own so deliverResponse can call it; it must be non-null by the time a
     * success is delivered.
     */
    public Response.Listener<T> listener;

    /**
     * Null unless a constructor that takes headers set it; getHeaders() returns it as given,
     * without merging in Volley's defaults.
     */
    public Map<String, String> headers;

    private RetryPolicy retryPolicy;

    public BaseJsonRequest(
            int method,
            String url,
            Map<String, String> params,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, FormatUtils.mapToJsonString(params), listener, errorListener);
        this.listener = listener;
    }

    public BaseJsonRequest(
            int method,
            String url,
            Map<String, String> headers,
            Map<String, String> params,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, FormatUtils.mapToJsonString(params), listener, errorListener);
        this.listener = listener;
        this.headers = headers;
    }

    public BaseJsonRequest(
            int method,
            String url,
            Map<String, String> headers,
            Object object,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, FormatUtils.toJsonWithGson(object), listener, errorListener);
        this.listener = listener;
        this.headers = headers;
    }

    public abstract Response<T> buildResponse(Map<String, String> headers, String jsonString, NetworkResponse netResponse);

    @Override
    public RetryPolicy getRetryPolicy() {
        // One BackoffRetryPolicy per request: 120000 ms timeout, 3 retries, multiplier 1. It is kept
        // so its retry count runs out; each retry doubles the timeout.
        if (retryPolicy == null) {
            retryPolicy = new BackoffRetryPolicy(120000, 3, 1);
        }
        return retryPolicy;
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy policy) {
        // The argument is ignored and a new BackoffRetryPolicy is handed to super, but
        // getRetryPolicy() above returns its own cached instance rather than super's.
        super.setRetryPolicy(new BackoffRetryPolicy(120000, 3, 1));
        return this;
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> headers = response.headers;

        // Stays empty if decoding throws, so buildResponse still runs and gets an empty body.
        String jsonString = "";

        try {
            jsonString = new String(response.data, "UTF-8");
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }

        return buildResponse(headers, jsonString, response);
    }

    @Override
    public void deliverResponse(T response) {
        this.listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        // Plain JSON type with no charset parameter, in place of JsonRequest's default content
        // type.
        return "application/json";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (headers != null) {
            return headers;
        }
        else {
            return super.getHeaders();
        }
    }

}
