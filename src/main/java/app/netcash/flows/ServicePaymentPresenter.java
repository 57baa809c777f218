/*
 * Pays a public service or an institution by posting to a servlet path that the payment object
 * carries, then shows the parsed payment detail. Both public methods only prepare their own fields
 * and delegate to sendPaymentRequest. sendPaymentRequest adds the shared token fields, builds the
 * URL and reports success, network failure or server error to the view.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.PaymentDetailParser;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.PaymentDetailView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public class ServicePaymentPresenter extends BaseRemote
    implements ServicePaymentContract {

  public ServicePaymentPresenter(Context context) {
    super(context);
  }

  /**
   * Adds the four service-specific fields, including the updated supply, service and location
   * codes, before the shared ones.
   */
  @Override public void payServicePublic(final PaymentDetailView view, ServicePublic servicePublic) {
    Map<String, String> params = new HashMap<>();
    params.put("tipo", servicePublic.getType());
    params.put("codSuministroActualizado", servicePublic.getUpdatedSupplyCode());
    params.put("codServicioActualizado", servicePublic.getUpdatedServiceCode());
    params.put("codLocalidadActualizado", servicePublic.getUpdatedLocationCode());

    sendPaymentRequest(view, servicePublic, params);
  }

  /**
   * An institution payment sends only the shared fields added in sendPaymentRequest.
   */
  @Override public void payInstitution(final PaymentDetailView view, Institution institution) {
    Map<String, String> params = new HashMap<>();
    sendPaymentRequest(view, institution, params);
  }

  /**
   * Adds claveOperacion, claveToken and idToken as empty strings and indicadorAccion as "N" to
   * whatever the caller put in params. These four keys overwrite any caller values with the same
   * names.
   */
  public void sendPaymentRequest(final PaymentDetailView view, Payment payment, Map<String, String> params) {

    params.put("claveOperacion", "");
    params.put("claveToken", "");
    params.put("idToken", "");
    params.put("indicadorAccion", "N");

    // The payment's service path is appended to this base.
    String requestURL = "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/";

    // the service path is relative to the servlet base, drop a leading slash
    if(payment.getServicePath().charAt(0) == '/') {
      payment.setServicePath(payment.getServicePath().substring(1));
    }

    // Example: a path "/Pagos/V1/x" was stored back on the payment as "Pagos/V1/x" and is appended
    // after the base's trailing slash, so no double slash appears. An empty path makes charAt(0)
    // throw, so the path must be non-empty.
    requestURL += payment.getServicePath();

    ParsedRequest request =
        new ParsedRequest(Request.Method.POST, requestURL, getIdParams(), params, this, this);

    executeRequest(request, new ResponseCallbacks() {
      @Override
      public void onSuccess(ServiceResponse serviceResponse) {
        // The parser receives both the body and the raw response text.
        PaymentDetailParser detailParser = new PaymentDetailParser(serviceResponse.getBody2(), serviceResponse.getRawResponse());

        view.showPaymentDetail(detailParser.getPaymentDetail());
      }

      @Override public void onFailure(VolleyError error) {
        view.onErrorResponse(error);
      }

      @Override public void onServerError(ServiceResponse errorResponse) {
        view.showError(errorResponse.getErrorMessage());
      }
    });

  }
}
