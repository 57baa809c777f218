package app.network.retry;

import android.util.Log;

import c.b.a.k_2;
import c.b.a.m;
import c.b.a.o;
import c.b.a.q;
import c.b.a.w.g_2;

import app.response.melvavo.JsonResponse;

import java.util.Map;

/**
 * Keeps two separate maps: headers is returned by s() and extraHeaders by v(), each falling back
 * to super when null.
 */
public class CashTextRequest extends m<JsonResponse> {

    public o.b_2<JsonResponse> listener;

    public Map<String, String> headers;

    public Map<String, String> extraHeaders;

    public CashTextRequest(int method, String url, Map<String, String> headers, Map<String, String> extraHeaders, o.b_2<JsonResponse> listener, o.a_2 errorListener) {
        super(method, url, errorListener);

        this.listener = listener;

        this.headers = headers;

        this.extraHeaders = extraHeaders;
    }

    /**
     * Not an override; only M calls it.
     */
    public o<JsonResponse> buildResponse(Map<String, String> headers, String jsonString, k_2 netResponse) {
        return o.c(new JsonResponse(headers, jsonString), g_2.e(netResponse));
    }

    @Override
    public q C() {
        // Always BackoffRetryPolicy: 120000 ms, 3 retries, multiplier 1.
        return new BackoffRetryPolicy(120000, 3, 1);
    }

    @Override
    public m<?> R(q policy) {
        // The argument is ignored, keeping the fixed policy.
        super.R(new BackoffRetryPolicy(120000, 3, 1));
        return this;
    }

    @Override
    public o<JsonResponse> M(k_2 response) {
        Map<String, String> headers = response.c;

        String jsonString = "";

        try {
            // On failure the body stays "", so the JsonResponse ends with null json.
            jsonString = new String(response.b, "UTF-8");
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }

        return buildResponse(headers, jsonString, response);
    }

    @Override
    public void e(JsonResponse response) {
        this.listener.k0(response);
    }

    @Override
    public Map<String, String> s() {
        if (this.headers != null) {
            return this.headers;
        }
        else {
            return super.s();
        }
    }

    @Override
    public Map<String, String> v() {
        if (this.extraHeaders != null) {
            return this.extraHeaders;
        }
        else {
            return super.v();
        }
    }

}
