/*
 * Wraps each reply of a BaseRetryRequest as a JsonResponse, which tries to parse the decoded body
 * as a JSON object, with the cache entry taken from the HTTP headers.
 */
package app.network.retry;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import app.response.melvavo.JsonResponse;

import java.util.Map;

public class CashRetryRequest extends BaseRetryRequest<JsonResponse> {

    public CashRetryRequest(
            int method,
            String url,
            Map<String, String> headers,
            Map<String, String> params,
            Response.Listener<JsonResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, params, listener, errorListener);
    }

    @Override
    public Response<JsonResponse> buildResponse(Map<String, String> headers, String jsonString, NetworkResponse netResponse) {
        // Always reports success; a body that is not a JSON object leaves the JsonResponse's json
        // field null.
        return Response.success(new JsonResponse(headers, jsonString), HttpHeaderParser.parseCacheHeaders(netResponse));
    }

}
