/*
 * Sends a JSON body built from a string map along with the caller's headers, and wraps each reply
 * as a ResultResponse holding the response headers and decoded body, with a cache entry parsed
 * from the HTTP headers.
 */
package app.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import app.api.response.ResultResponse;

import java.util.Map;

public class CashRequest extends BaseJsonRequest<ResultResponse> {

    public CashRequest(
            int method,
            String url,
            Map<String, String> headers,
            Map<String, String> params,
            Response.Listener<ResultResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, headers, params, listener, errorListener);
    }

    @Override
    public Response<ResultResponse> buildResponse(Map<String, String> headers, String jsonString, NetworkResponse netResponse) {
        return Response.success(new ResultResponse(headers, jsonString), HttpHeaderParser.parseCacheHeaders(netResponse));
    }

}
