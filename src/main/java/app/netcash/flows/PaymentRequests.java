/*
 * Executes a confirmed payment. Both pay methods funnel into sendPayment, which adds the three
 * credential strings and indicadorAccion "S" to a form map and posts it to the servlet path stored
 * on the Payment. The view then shows the parsed payment detail, or a dialog with the server's
 * message and code.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.network.ParsedRequest;
import app.api.response.PaymentDetailParser;
import app.api.response.ServiceResponse;
import app.signature.PaymentSummaryView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public class PaymentRequests extends BaseRemote implements PaymentListener {
    public PaymentRequests(Context context) {
        super(context);
    }

    @Override
    public void payInstitution(PaymentSummaryView summaryView, Institution institution, String token, String clave2, String sellerCode) {
        // Institution payments carry no extra fields, so sendPayment gets a fresh empty map to
        // fill.
        sendPayment(summaryView, institution, new HashMap<>(), token, clave2, sellerCode);
    }

    @Override
    public void payServicePublic(PaymentSummaryView summaryView, ServicePublic servicePublic, String token, String clave2, String sellerCode) {
        Map<String, String> params = new HashMap<>();
        // A public-service payment adds four fields read from the ServicePublic before the shared
        // fields are added.
        params.put("tipo", servicePublic.getDescription2());
        params.put("codSuministroActualizado", servicePublic.getPaymentDate());
        params.put("codServicioActualizado", servicePublic.getInvoiceNumber());
        params.put("codLocalidadActualizado", servicePublic.getAccountNumber());
        sendPayment(summaryView, servicePublic, params, token, clave2, sellerCode);
    }

    /**
     * The map is written into, so callers must pass a mutable map; the fourth argument goes out as
     * claveToken and the fifth as claveOperacion.
     */
    public final void sendPayment(final PaymentSummaryView summaryView, Payment payment, Map<String, String> map, String clave, String clave2, String sellerCode) {
        map.put("claveOperacion", clave2);
        map.put("claveToken", clave);
        map.put("idToken", sellerCode);
        map.put("indicadorAccion", "S");
        // The service path (urlSiguiente of the simulation) is a servlet path appended to the base URL
        if (payment.getServicePath().charAt(0) == '/') {
            // A leading slash is removed and written back onto the Payment, e.g. "/a/b" becomes
            // "a/b", so joining it to the base, which ends in a slash, gives a single slash; an
            // empty path makes charAt(0) throw.
            payment.setServicePath(payment.getServicePath().substring(1));
        }
        ParsedRequest request = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/" + payment.getServicePath(), getIdParams(), map, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                PaymentDetailParser parser = new PaymentDetailParser(response.getBody2(), response.getRawResponse());
                summaryView.showPaymentSummary(parser.getPaymentDetail());
            }

            @Override
            public void onServerError(ServiceResponse response) {
                // A server error here shows a dialog that also receives the response code.
                summaryView.showDialog(response.getErrorMessage(), response.getCode());
            }

            @Override
            public void onFailure(VolleyError error) {
                summaryView.onErrorResponse(error);
            }
        });
    }
}
