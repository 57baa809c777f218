package app.network.retry;

import c.b.a.k_2;
import c.b.a.o;
import c.b.a.w.g_2;

import app.response.melvavo.JsonResponse;

import java.util.Map;

/**
 * Parses the body into a JsonResponse. params is passed on but the base class does not store it,
 * so no body is sent.
 */
public class CashRetryRequest extends BaseRetryRequest<JsonResponse> {

    public CashRetryRequest(
            int method,
            String url,
            Map<String, String> headers,
            Map<String, String> params,
            o.b_2<JsonResponse> listener, o.a_2 errorListener) {
        super(method, url, headers, params, listener, errorListener);
    }

    @Override
    public o<JsonResponse> buildResponse(Map<String, String> headers, String jsonString, k_2 netResponse) {
        return o.c(new JsonResponse(headers, jsonString), g_2.e(netResponse));
    }

}
