package app.network;

import c.b.a.k_2;
import c.b.a.o;
import c.b.a.w.g_2;

import app.api.response.ServiceResponse;

import java.util.Map;

/**
 * Same request handling as CashRequest, but the body is wrapped in a ServiceResponse.
 */
public class ParsedRequest extends BaseJsonRequest<ServiceResponse> {

    public ParsedRequest(
            int method,
            String url,
            Map<String, String> params,
            o.b_2<ServiceResponse> listener,
            o.a_2 errorListener) {
        // No headers are given here, so the header map stays null and s() falls back to super.s().
        super(method, url, params, listener, errorListener);
    }

    public ParsedRequest(
            int method,
            String url,
            Map<String, String> headers,
            Map<String, String> params,
            o.b_2<ServiceResponse> listener,
            o.a_2 errorListener) {
        super(method, url, headers, params, listener, errorListener);
    }

    public ParsedRequest(
            int method,
            String url,
            Map<String, String> headers,
            Object object,
            o.b_2<ServiceResponse> listener,
            o.a_2 errorListener) {
        // The object is serialized with FormatUtils.toJsonWithGson instead of being built from a
        // string map.
        super(method, url, headers, object, listener, errorListener);
    }

    @Override
    public o<ServiceResponse> buildResponse(Map<String, String> headers, String jsonString, k_2 netResponse) {
        return o.c(new ServiceResponse(headers, jsonString), g_2.e(netResponse));
    }

}
