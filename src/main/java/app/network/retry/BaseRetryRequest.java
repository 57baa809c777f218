package app.network.retry;

import android.util.Log;

import c.b.a.e_2;
import c.b.a.k_2;
import c.b.a.m;
import c.b.a.o;
import c.b.a.q;

import app.api.response.RawResponse;

import java.util.Map;

/**
 * Uses plain e_2, so unlike BackoffRetryPolicy there is no 500–599 cut-off and no 3000 ms delay
 * before retries.
 */
public abstract class BaseRetryRequest<T extends RawResponse> extends m<T> {

    public o.b_2<T> listener;

    public Map<String, String> headers;

    public BaseRetryRequest(
                int method,
                String url,
                Map<String, String> headers,
                Map<String, String> params,
                o.b_2<T> listener,
                o.a_2 errorListener) {

        // params is not passed or stored, so these requests carry no body.
        super(method, url, errorListener);

        this.listener = listener;

        this.headers = headers;
    }

    @Override
    public q C() {
        return new e_2(120000, 3, 1);
    }

    @Override
    public m<?> R(q policy) {
        // The argument is ignored; the fixed e_2 of 120000 ms, 3 retries and multiplier 1 is
        // installed.
        super.R(new e_2(120000, 3, 1));
        return this;
    }

    public abstract o<T> buildResponse(Map<String, String> headers, String jsonString, k_2 netResponse);

    @Override
    public o<T> M(k_2 response) {
        Map<String, String> headers = response.c;

        String jsonString = "";

        try {
            // On decode failure buildResponse receives "".
            jsonString = new String(response.b, "UTF-8");
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }

        return buildResponse(headers, jsonString, response);
    }

    @Override
    public void e(T response) {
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

}
