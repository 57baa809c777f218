/*
 * Posts service-payment lookups for a ServicePaymentView and hands each parsed response back to
 * that view. Every method fills a string parameter map, wraps it with getIdParams() in a POST
 * ParsedRequest and passes it to executeRequest from BaseRemote. The anonymous ResponseCallbacks
 * run afterwards and are the only place the view is touched. The class declares no fields, so
 * calls share nothing. Values such as the service or institution reach the callbacks through final
 * parameters.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.InstitutionParser;
import app.api.response.LocationsParser;
import app.api.response.ServiceResponse;
import app.api.response.TransferAccountResponse;
import app.netcash.common.BankCodes;
import app.network.ParsedRequest;
import app.signature.ServicePaymentView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

/**
 * Runs the service-payment detail requests. Each method posts one request and reports back through
 * exactly one of the three callbacks: success, transport failure (onErrorResponse) or server error
 * (showError).
 */
public class PaymentPresenter extends BaseRemote implements ServiceDetailContract {

    /**
     * Only passes the context up to BaseRemote; the presenter adds no setup of its own.
     */
    public PaymentPresenter(Context context) {
        super(context);
    }

    @Override
    public void modifyServicePublic(final ServicePaymentView view, int position, final ServicePublic service) {

        // Starts from the map that getPagingParams builds from "N" and an empty string and adds
        // entries to it, so that map must accept new entries.
        Map<String, String> params = getPagingParams("N", "");
        // The position argument is turned into the service code by BankCodes.getBranchCode; the
        // position itself is not sent.
        params.put("servicio", BankCodes.getBranchCode(position));
        params.put("cuentaExcluida", "");

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarCuentasOperaciones",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        // The body is read into a TransferAccountResponse, and the same service
                        // object passed to modifyServicePublic is handed back with it.
                        TransferAccountResponse transferAccountResponse = new TransferAccountResponse(response.getBody2());
                        view.showPaymentConfirmation(transferAccountResponse, service);
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        view.onErrorResponse(error);
                    }

                    // A server error forwards only the text from getErrorMessage; nothing else
                    // from the error response reaches the view.
                    @Override
                    public void onServerError(ServiceResponse error) {
                        view.showError(error.getErrorMessage());
                    }

                }
        );

    }

    @Override
    public void modifyInstitution(final ServicePaymentView view, final Institution institution) {

        // Only the institution's code is sent, under the key serviceId.
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", institution.getCode());

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/Varios/Instituciones/V2/detallePagoInstituciones",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        // InstitutionParser receives the caller's institution along with the body,
                        // and showInstitution gets whatever getInstitution returns.
                        InstitutionParser mapper = new InstitutionParser(response.getBody2(), institution);
                        view.showInstitution(mapper.getInstitution());
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        view.onErrorResponse(error);
                    }

                    @Override
                    public void onServerError(ServiceResponse error) {
                        view.showError(error.getErrorMessage());
                    }

                }
        );

    }

    @Override
    public void saveServicePublic(final ServicePaymentView view, final ServicePublic servicePublic) {

        Map<String, String> params = new HashMap<>();
        // The request carries the fixed indicator "A" and no field of servicePublic; servicePublic
        // is only handed back to the view on success.
        params.put("indicador", "A");

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarOtrosCombos",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        // The body is parsed into locations and services, which go to
                        // showLocations together with the servicePublic given to this method.
                        LocationsParser locationsParser = new LocationsParser(response.getBody2());
                        view.showLocations(locationsParser.getLocationsAndServices(), servicePublic);
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        view.onErrorResponse(error);
                    }

                    @Override
                    public void onServerError(ServiceResponse error) {
                        view.showError(error.getErrorMessage());
                    }

                }
        );

    }

}
