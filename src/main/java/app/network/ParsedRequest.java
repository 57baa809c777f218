/*
 * Offers the three BaseJsonRequest body forms: no headers, a header map plus string params, or
 * headers plus an object serialised by Gson. Every reply becomes a ServiceResponse.
 */
package app.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import app.api.response.ServiceResponse;

import java.util.Map;

public class ParsedRequest extends BaseJsonRequest<ServiceResponse> {

    public ParsedRequest(
            int method,
            String url,
            Map<String, String> params,
            Response.Listener<ServiceResponse> listener,
            Response.ErrorListener errorListener) {
        // No headers are given here, so the header map stays null and getHeaders() falls back to
        // super.getHeaders().
        super(method, url, params, listener, errorListener);
    }

    /**
     * Same JSON body as the form without headers; a non-null header map takes the place of
     * Volley's default headers.
     */
    public ParsedRequest(
            int method,
            String url,
            Map<String, String> headers,
            Map<String, String> params,
            Response.Listener<ServiceResponse> listener,
            Response.ErrorListener errorListener) {
        super(method, url, headers, params, listener, errorListener);
    }

    /**
     * The object itself becomes the JSON body through Gson, so its fields decide the keys sent.
     */
    public ParsedRequest(
            int method,
            String url,
            Map<String, String> headers,
            Object object,
            Response.Listener<ServiceResponse> listener,
            Response.ErrorListener errorListener) {
        super(method, url, headers, object, listener, errorListener);
    }

    @Override
    public Response<ServiceResponse> buildResponse(Map<String, String> headers, String jsonString, NetworkResponse netResponse) {
        // The cache entry is taken from the reply's HTTP headers, so Volley's caching follows the
        // server's cache directives.
        return Response.success(new ServiceResponse(headers, jsonString), HttpHeaderParser.parseCacheHeaders(netResponse));
    }

}
