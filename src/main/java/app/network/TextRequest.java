package app.network;

import c.b.a.k_2;
import c.b.a.m;
import c.b.a.o;
import c.b.a.q;
import c.b.a.w.g_2;

import app.api.response.XmlResponse;
import app.network.retry.BackoffRetryPolicy;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Sends no body. Response bytes are wrapped as text in an XmlResponse.
 */
public class TextRequest extends m<XmlResponse> {

    public o.b_2<XmlResponse> listener;

    public Map<String, String> headers;

    public TextRequest(
            int method,
            String url,
            Map<String, String> headers,
            o.b_2<XmlResponse> listener,
            o.a_2 errorListener) {
        super(method, url, errorListener);
        this.T(false);
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public q C() {
        return new BackoffRetryPolicy(120000, 3, 1);
    }

    @Override
    public m<?> R(q policy) {
        // The argument is ignored; the same fixed policy as C() is installed.
        super.R(new BackoffRetryPolicy(120000, 3, 1));
        return this;
    }

    @Override
    public o<XmlResponse> M(k_2 response) {
        Map<String, String> headers = response.c;

        String resultadoValor = "";

        try {
            resultadoValor = new String(response.b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset if UTF-8 is unavailable.
            resultadoValor = new String(response.b);
        }

        return o.c(new XmlResponse(headers, resultadoValor), g_2.e(response));
    }

    @Override
    public void e(XmlResponse response) {
        this.listener.k0(response);
    }

    /**
     * Unlike the JSON requests, headers are supplied through v() rather than s().
     */
    @Override
    public Map<String, String> v() {
        if (this.headers != null) {
            return headers;
        }
        else {
            return super.v();
        }
    }

}
