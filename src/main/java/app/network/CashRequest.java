package app.network;

import c.b.a.k_2;
import c.b.a.o;
import c.b.a.w.g_2;

import app.api.response.ResultResponse;

import java.util.Map;

/**
 * The raw headers and UTF-8 body text are wrapped in a ResultResponse for the listener.
 */
public class CashRequest extends BaseJsonRequest<ResultResponse> {

    public CashRequest(
            int method,
            String url,
            Map<String, String> headers,
            Map<String, String> params,
            o.b_2<ResultResponse> listener, o.a_2 errorListener) {
        super(method, url, headers, params, listener, errorListener);
    }

    @Override
    public o<ResultResponse> buildResponse(Map<String, String> headers, String jsonString, k_2 netResponse) {
        return o.c(new ResultResponse(headers, jsonString), g_2.e(netResponse));
    }

}
