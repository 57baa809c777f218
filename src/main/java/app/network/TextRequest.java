/*
 * Sends a request whose supplied map goes out as Volley form parameters rather than as headers,
 * and wraps the UTF-8 text of each reply as an XmlResponse for the stored listener. Caching is
 * switched off in the constructor. Any policy set through setRetryPolicy is replaced by a fixed
 * BackoffRetryPolicy, and getRetryPolicy returns whatever super holds.
 */
package app.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import app.api.response.XmlResponse;
import app.network.retry.BackoffRetryPolicy;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class TextRequest extends Request<XmlResponse> {

    public Response.Listener<XmlResponse> listener;

    public Map<String, String> headers;

    public TextRequest(
            int method,
            String url,
            Map<String, String> headers,
            Response.Listener<XmlResponse> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // Turned off so that Volley's cache does not answer a request in place of the server.
        this.setShouldCache(false);
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy policy) {
        // The argument is ignored; the same fixed policy as getRetryPolicy() is installed.
        super.setRetryPolicy(new BackoffRetryPolicy(120000, 3, 1));
        return this;
    }

    @Override
    public Response<XmlResponse> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> headers = response.headers;

        String resultadoValor = "";

        try {
            resultadoValor = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset, whereas the JSON requests keep an empty
            // string when decoding fails.
            resultadoValor = new String(response.data);
        }

        // A cache entry is still parsed from the reply headers and attached, even though caching
        // is off for this request.
        return Response.success(new XmlResponse(headers, resultadoValor), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverResponse(XmlResponse response) {
        this.listener.onResponse(response);
    }

    /**
     * Unlike the JSON requests, headers are supplied through getParams() rather than getHeaders().
     */
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        if (this.headers != null) {
            return headers;
        }
        else {
            return super.getParams();
        }
    }

}
