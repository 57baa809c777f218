/*
 * Stand-alone Volley request that reads each reply as UTF-8 text and wraps it as a JsonResponse
 * for the stored listener, repeating the parse and delivery steps of BaseRetryRequest. One map is
 * sent as headers and a second one as Volley form parameters. Any retry policy set is replaced by
 * a fixed BackoffRetryPolicy, so replies with a status from 500 to 599 are not retried and every
 * other retry waits first.
 */
package app.network.retry;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import app.response.melvavo.JsonResponse;

import java.util.Map;

/**
 * Keeps two separate maps: headers is returned by getHeaders() and extraHeaders by getParams(),
 * each falling back to super when null.
 */
public class CashTextRequest extends Request<JsonResponse> {

    public Response.Listener<JsonResponse> listener;

    public Map<String, String> headers;

    /**
     * getParams() returns this map, so Volley encodes it as form data into the body of requests
     * that carry one, not as headers.
     */
    public Map<String, String> extraHeaders;

    public CashTextRequest(int method, String url, Map<String, String> headers, Map<String, String> extraHeaders, Response.Listener<JsonResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.listener = listener;

        this.headers = headers;

        this.extraHeaders = extraHeaders;
    }

    /**
     * Not an override; only parseNetworkResponse calls it.
     */
    public Response<JsonResponse> buildResponse(Map<String, String> headers, String jsonString, NetworkResponse netResponse) {
        return Response.success(new JsonResponse(headers, jsonString), HttpHeaderParser.parseCacheHeaders(netResponse));
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy policy) {
        super.setRetryPolicy(new BackoffRetryPolicy(120000, 3, 1));
        return this;
    }

    @Override
    public Response<JsonResponse> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> headers = response.headers;

        // Stays empty if decoding throws; buildResponse then builds a JsonResponse from an empty
        // body.
        String jsonString = "";

        try {
            jsonString = new String(response.data, "UTF-8");
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }

        return buildResponse(headers, jsonString, response);
    }

    @Override
    public void deliverResponse(JsonResponse response) {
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

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        if (this.extraHeaders != null) {
            return this.extraHeaders;
        }
        else {
            return super.getParams();
        }
    }

}
