package app.network;

import android.util.Log;

import c.b.a.k_2;
import c.b.a.m;
import c.b.a.o;
import c.b.a.q;
import c.b.a.w.l;

import app.api.response.RawResponse;
import app.network.retry.BackoffRetryPolicy;
import app.util.FormatUtils;

import java.util.Map;

/**
 * Serializes params or an object into a JSON body and fixes the retry policy. It decodes response
 * bytes as UTF-8 before handing them to buildResponse.
 */
public abstract class BaseJsonRequest<T extends RawResponse> extends l<T> {

    public o.b_2<T> listener;

    public Map<String, String> headers;

    public BaseJsonRequest(
            int method,
            String url,
            Map<String, String> params,
            o.b_2<T> listener, o.a_2 errorListener) {
        // This constructor leaves headers null.
        super(method, url, FormatUtils.mapToJsonString(params), listener, errorListener);
        this.listener = listener;
    }

    public BaseJsonRequest(
            int method,
            String url,
            Map<String, String> headers,
            Map<String, String> params,
            o.b_2<T> listener, o.a_2 errorListener) {
        super(method, url, FormatUtils.mapToJsonString(params), listener, errorListener);
        this.listener = listener;
        this.headers = headers;
    }

    public BaseJsonRequest(
            int method,
            String url,
            Map<String, String> headers,
            Object object,
            o.b_2<T> listener, o.a_2 errorListener) {
        super(method, url, FormatUtils.toJsonWithGson(object), listener, errorListener);
        this.listener = listener;
        this.headers = headers;
    }

    public abstract o<T> buildResponse(Map<String, String> headers, String jsonString, k_2 netResponse);

    @Override
    public q C() {
        // Always a new BackoffRetryPolicy: 120000 ms timeout, 3 retries, multiplier 1, so the
        // timeout never grows between attempts.
        return new BackoffRetryPolicy(120000, 3, 1);
    }

    @Override
    public m<?> R(q policy) {
        // The passed policy is ignored, so callers cannot replace the fixed one.
        super.R(new BackoffRetryPolicy(120000, 3, 1));
        return this;
    }

    @Override
    public o<T> M(k_2 response) {
        Map<String, String> headers = response.c;

        String jsonString = "";

        try {
            // On decode failure jsonString stays "" and buildResponse still runs.
            jsonString = new String(response.b, "UTF-8");
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }

        return buildResponse(headers, jsonString, response);
    }

    @Override
    public void e(T response) {
        // The listener comes from the constructor; a null one throws here.
        this.listener.k0(response);
    }

    @Override
    public String o() {
        return "application/json";
    }

    @Override
    public Map<String, String> s() {
        // A non-null map replaces the default headers entirely; they are not merged.
        if (headers != null) {
            return headers;
        }
        else {
            return super.s();
        }
    }

}
