/*
 * Base for plain Volley requests that decode each reply as UTF-8 text and pass it, with the
 * response headers, to the subclass's buildResponse, then deliver the result to the stored
 * listener. A non-null header map stands in for Volley's default headers. Any retry policy set is
 * swapped for a fixed DefaultRetryPolicy of 120000 ms, 3 retries and multiplier 1.
 */
package app.network.retry;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import app.api.response.RawResponse;

import java.util.Map;

/**
 * Uses plain DefaultRetryPolicy, so unlike BackoffRetryPolicy there is no 500–599 cut-off and no 3000 ms delay
 * before retries.
 */
public abstract class BaseRetryRequest<T extends RawResponse> extends Request<T> {

    /**
     * deliverResponse calls it on success, so it must be non-null by then.
     */
    public Response.Listener<T> listener;

    public Map<String, String> headers;

    public BaseRetryRequest(
                int method,
                String url,
                Map<String, String> headers,
                Map<String, String> params,
                Response.Listener<T> listener,
                Response.ErrorListener errorListener) {

        super(method, url, errorListener);

        this.listener = listener;

        this.headers = headers;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Returns whatever super holds; no policy is cached here, unlike BaseJsonRequest.
        return super.getRetryPolicy();
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy policy) {
        // The argument is ignored; the fixed DefaultRetryPolicy of 120000 ms, 3 retries and multiplier 1 is
        // installed.
        super.setRetryPolicy(new DefaultRetryPolicy(120000, 3, 1));
        return this;
    }

    public abstract Response<T> buildResponse(Map<String, String> headers, String jsonString, NetworkResponse netResponse);

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> headers = response.headers;

        // Stays empty if decoding throws, so buildResponse still receives a body string.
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
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (this.headers != null) {
            return this.headers;
        }
        else {
            return super.getHeaders();
        }
    }

}
