/*
 * Builds and sends the payment flow's requests: pending receipts for services and institutions,
 * paying a service receipt or institution receipts, simulating fixed rates, and listing the
 * accounts that can be charged. Each method copies fields of its domain objects into a param map
 * and posts it with getIdParams() through BaseRemote.executeRequest. Every result is forwarded to
 * the PendingPaymentView: parsed data on success, onErrorResponse on a transport failure and
 * showError with the server's message on a server-side error. Nothing is kept between calls; the
 * view and input objects live only in the anonymous callbacks. Service and institution payments
 * post to a path held by the object itself, so their endpoint varies per call.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.netcash.common.BankCodes;
import app.network.ParsedRequest;
import app.api.response.InstitutionParser;
import app.api.response.PendingReceiptsParser;
import app.api.response.PublicServiceParser;
import app.api.response.ServiceResponse;
import app.api.response.TransferAccountResponse;
import app.signature.PendingPaymentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.jaldevo.netcash.domain.payments.FixedRate;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.InstitutionDetail;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public class PaymentInteractor extends BaseRemote implements ServicePaymentCallbacks {

    public PaymentInteractor(Context context) {
        super(context);
    }

    /**
     * Fetches the pending receipts of a public service. The six lookup fields read from the
     * ServicePublic must be strings, because this map only holds String values, and the parsed
     * receipts go to showPendingReceipts.
     */
    @Override
    public void loadServiceReceipts(final PendingPaymentView view, final ServicePublic service) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tipo", service.getDescription2());
        params.put("codServicio", service.getStatus());
        params.put("codLocalidad", service.getAmountDue());
        params.put("codServicioAdicional", service.getCurrency2());
        params.put("suministro", service.getDescription());
        params.put("pagoFrecuente", service.getCustomerName());

        // Unlike the payment calls, this endpoint is fixed and does not depend on the service's
        // path.
        ParsedRequest request = new ParsedRequest(
                Request.Method.POST,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/Varios/Servicios/V1/consultarRecibosPendientes",
                getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                PendingReceiptsParser parser = new PendingReceiptsParser(response.getBody2());
                view.showPendingReceipts(parser.getPendingReceipts());
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }
        });
    }

    /**
     * Pays one receipt of a public service from the account attached to that service, posting to
     * the service's own path. The path must be non-empty: an empty one makes charAt(0) throw
     * StringIndexOutOfBoundsException before any request is built.
     */
    @Override
    public void loadServicePayment(final PendingPaymentView view, final ServicePublic service, Receipt receipt) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Dashes are removed from the account number, so "191-12345678-0-12" is sent as
        // "19112345678012".
        params.put("cuentaCargo", service.getAccount().getNumber().replaceAll("-", ""));
        params.put("divisaCargo", service.getAccount().getCurrency());

        // Receipt number, amount, currency and date come from the chosen receipt, while the charge
        // account and holder come from the service.
        params.put("recibo", receipt.getReceiptNumber());
        params.put("importe", receipt.getAmount());
        params.put("moneda", receipt.getCurrency());
        params.put("fecha", receipt.getDate());
        params.put("titular", service.getHolderName());

        // The path is appended to a base URL that already ends with '/'
        if (service.getPath().charAt(0) == '/') {
            // Only one slash is dropped ("//Pagos/x" becomes "/Pagos/x"). setPath writes the
            // trimmed value back onto the caller's service, so a second call with the same object
            // skips this branch.
            service.setPath(service.getPath().substring(1));
        }
        ParsedRequest request = new ParsedRequest(
                Request.Method.POST,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/" + service.getPath(),
                getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The parser receives the service that was sent as well as the body, and its
                // result is passed to showPayment.
                PublicServiceParser parser = new PublicServiceParser(response.getBody2(), service);
                view.showPayment(parser.getPublicService());
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }
        });
    }

    /**
     * Pays the receipts chosen for an institution. Each Receipt becomes one map in
     * recibosSeleccionados, and an empty list sends an empty array. importeParcial is always sent
     * here, while loadInstitutionPayment sends it only when getWebsite() is "S".
     */
    @Override
    public void sendInstitutionReceipts(final PendingPaymentView view, final Institution institution,
                                        ArrayList<Receipt> receipts) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cuentaCargo", institution.getAccount().getNumber().replaceAll("-", ""));
        params.put("divisaCargo", institution.getAccount().getCurrency());
        params.put("titular", institution.getHolderName());
        params.put("importeParcial", institution.getPartialAmount());

        ArrayList<Map<String, ?>> arrayReceipts = new ArrayList();
        for (Receipt item : receipts) {
            Map<String, Object> element = new HashMap();
            element.put("recibo", item.getReceiptNumber());
            element.put("montoMaximo", item.getMaxAmount());
            element.put("montoMinimo", item.getMinAmount());
            element.put("moneda", item.getCurrency());
            element.put("fecha", item.getDate());
            element.put("referencia", item.getReference());
            element.put("mora", item.getLateFee());
            arrayReceipts.add(element);
        }
        params.put("recibosSeleccionados", arrayReceipts);

        // Every entry of getOffices() is sent here, while simulateFixedRates keeps only the flagged
        // ones.
        ArrayList<Map<String, ?>> arrayPaymentValues = new ArrayList();
        // Each office entry carries five fields here; loadInstitutionReceipts sends two more per
        // entry.
        for (InstitutionDetail item : institution.getOffices()) {
            Map<String, Object> element = new HashMap();
            element.put("nombreParametro", item.getParamName());
            element.put("valor", item.getValue());
            element.put("descripcion", item.getDescription());
            element.put("mascara", item.getMask());
            element.put("longitudCampo", item.getLength());
            arrayPaymentValues.add(element);
        }
        params.put("valoresPago", arrayPaymentValues);

        // The same institucion block is built in loadInstitutionPayment and simulateFixedRates. A
        // key changed here is not changed in those copies.
        Map<String, Object> element = new HashMap();
        element.put("descripcion", institution.getAddress());
        element.put("baseDatos", institution.getEmail());
        element.put("serviceId", institution.getCode());
        element.put("divisa", institution.getRegion());
        element.put("codigo", institution.getName());
        element.put("clase", institution.getType());
        element.put("entidad", institution.getEntity());
        element.put("valorParcial", institution.getWebsite());
        element.put("interconexion", institution.getDistrict());
        element.put("pagosMultiples", institution.isActive());
        params.put("institucion", element);

        // No leading-slash check is made on this path, unlike in loadServicePayment.
        ParsedRequest request = new ParsedRequest(
                Request.Method.POST,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/" + institution.getPath(),
                getIdParams(), params, this, this);
        // The institution that was sent is given to InstitutionParser with the body, and the
        // parsed institution goes to showPayment, the same view method used for service payments.
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                InstitutionParser parser = new InstitutionParser(response.getBody2(), institution);
                view.showPayment(parser.getInstitution());
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }
        });
    }

    /**
     * Requests payment for an institution with no receipts chosen: recibosSeleccionados is sent as
     * an empty list and every office entry goes into valoresPago.
     */
    @Override
    public void loadInstitutionPayment(final PendingPaymentView view, final Institution institution) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cuentaCargo", institution.getAccount().getNumber().replaceAll("-", ""));
        params.put("divisaCargo", institution.getAccount().getCurrency());

        params.put("baseDatos", institution.getEmail());
        params.put("valorParcial", institution.getWebsite());
        params.put("divisaRecaudo", institution.getRegion());
        params.put("pagoFrecuente", institution.getDepartment());
        params.put("longitudCampos", institution.getProvince());
        params.put("arregloValores", institution.getAccountNumber());
        params.put("arregloTitulos", institution.getBankCode());
        // importeParcial is added only when getWebsite() equals "S", ignoring case. "s" includes
        // it, while "N" or null leaves the key out, since equalsIgnoreCase(null) returns false
        // instead of throwing.
        if ("S".equalsIgnoreCase(institution.getWebsite())) {
            params.put("importeParcial", institution.getPartialAmount());
        }
        // An empty list is sent, so the key is present even though no receipt is chosen.
        params.put("recibosSeleccionados", new ArrayList());

        ArrayList<Map<String, ?>> arrayPaymentValues = new ArrayList();
        for (InstitutionDetail item : institution.getOffices()) {
            Map<String, Object> element = new HashMap();
            element.put("nombreParametro", item.getParamName());
            element.put("valor", item.getValue());
            element.put("descripcion", item.getDescription());
            element.put("mascara", item.getMask());
            element.put("longitudCampo", item.getLength());
            arrayPaymentValues.add(element);
        }
        params.put("valoresPago", arrayPaymentValues);

        Map<String, Object> element = new HashMap();
        element.put("descripcion", institution.getAddress());
        element.put("baseDatos", institution.getEmail());
        element.put("serviceId", institution.getCode());
        element.put("divisa", institution.getRegion());
        element.put("codigo", institution.getName());
        element.put("clase", institution.getType());
        element.put("entidad", institution.getEntity());
        element.put("valorParcial", institution.getWebsite());
        element.put("interconexion", institution.getDistrict());
        element.put("pagosMultiples", institution.isActive());
        params.put("institucion", element);

        ParsedRequest request = new ParsedRequest(
                Request.Method.POST,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/" + institution.getPath(),
                getIdParams(), params, this, this);
        // Success, failure and server-error handling are the same as in sendInstitutionReceipts.
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                InstitutionParser parser = new InstitutionParser(response.getBody2(), institution);
                view.showPayment(parser.getInstitution());
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }
        });
    }

    /**
     * Fetches the pending receipts of an institution, which is identified only by its code plus
     * the parameter values of its offices.
     */
    @Override
    public void loadInstitutionReceipts(final PendingPaymentView view, final Institution institution) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("serviceId", institution.getCode());

        List<Map<String, Object>> arrayParameters = new ArrayList<Map<String, Object>>();
        // Besides the five fields the payment calls send, each entry here also carries
        // getFillChar() and getAlignment().
        for (InstitutionDetail item : institution.getOffices()) {
            Map<String, Object> element = new HashMap<String, Object>();
            element.put("nombreParametro", item.getParamName());
            element.put("caracterRelleno", item.getFillChar());
            element.put("alineacion", item.getAlignment());
            element.put("longitudCampo", item.getLength());
            element.put("valor", item.getValue());
            element.put("descripcion", item.getDescription());
            element.put("mascara", item.getMask());
            arrayParameters.add(element);
        }
        params.put("valoresPago", arrayParameters);

        ParsedRequest request = new ParsedRequest(Request.Method.POST,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/Varios/Instituciones/V2/consultarRecibosPendientes",
                getIdParams(), params, this, this);
        executeRequest(request,
                new ResponseCallbacks() {
                    @Override
                    public void onSuccess(ServiceResponse response) {
                        // This uses the same PendingReceiptsParser as loadServiceReceipts, so
                        // services and institutions reach showPendingReceipts in one shape.
                        PendingReceiptsParser parser = new PendingReceiptsParser(response.getBody2());
                        view.showPendingReceipts(parser.getPendingReceipts());
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        view.onErrorResponse(error);
                    }

                    @Override
                    public void onServerError(ServiceResponse response) {
                        view.showError(response.getErrorMessage());
                    }
                });
    }

    /**
     * Simulates fixed-rate charges for an institution. The given rates are sent under
     * recibosSeleccionados, the same key that carries receipts in sendInstitutionReceipts, and the
     * parsed institution goes to showPayment.
     */
    @Override
    public void simulateFixedRates(final PendingPaymentView view, final Institution institution, ArrayList<FixedRate> rates) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cuentaCargo", institution.getAccount().getNumber().replaceAll("-", ""));
        params.put("divisaCargo", institution.getAccount().getCurrency());

        ArrayList<Map<String, ?>> arrayReceipts = new ArrayList();
        // Each FixedRate becomes one map of concept, rate, code, amount and currency; an empty
        // rate list sends an empty array.
        for (FixedRate item : rates) {
            Map<String, Object> element = new HashMap();
            element.put("concepto", item.getConcept());
            element.put("tasa", item.getRate());
            element.put("codigo", item.getCode());
            element.put("importe", item.getAmount());
            element.put("moneda", item.getCurrency());
            arrayReceipts.add(element);
        }
        params.put("recibosSeleccionados", arrayReceipts);

        ArrayList<Map<String, ?>> arrayPaymentValues = new ArrayList();
        for (InstitutionDetail item : institution.getOffices()) {
            // For example, offices flagged "S", "N" and "s" send the first and third. A null flag
            // is skipped because equalsIgnoreCase(null) is false.
            if ("S".equalsIgnoreCase(item.getPaymentFlag())) {
                Map<String, Object> element = new HashMap();
                element.put("valor", item.getValue());
                element.put("descripcion", item.getDescription());
                element.put("nombreParametro", item.getParamName());
                element.put("mascara", item.getMask());
                element.put("longitudCampo", item.getLength());
                arrayPaymentValues.add(element);
            }
        }
        params.put("valoresPago", arrayPaymentValues);

        Map<String, Object> element = new HashMap();
        element.put("descripcion", institution.getAddress());
        element.put("baseDatos", institution.getEmail());
        element.put("serviceId", institution.getCode());
        element.put("divisa", institution.getRegion());
        element.put("codigo", institution.getName());
        element.put("clase", institution.getType());
        element.put("entidad", institution.getEntity());
        element.put("valorParcial", institution.getWebsite());
        element.put("interconexion", institution.getDistrict());
        element.put("pagosMultiples", institution.isActive());
        params.put("institucion", element);

        ParsedRequest request = new ParsedRequest(
                Request.Method.POST,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/TasasFijas/V2/simulacionTasasFijas",
                getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                InstitutionParser parser = new InstitutionParser(response.getBody2(), institution);
                view.showPayment(parser.getInstitution());
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }
        });
    }

    /**
     * Lists the accounts that can be charged for a service code. It starts from the paging params
     * built by getPagingParams and adds the branch code that BankCodes derives from serviceCode.
     * The whole TransferAccountResponse, not an extracted list, is passed to showPendingOperation.
     */
    @Override
    public void loadOperationAccounts(final PendingPaymentView view, int serviceCode) {
        Map<String, String> params = getPagingParams("N", "");
        params.put("servicio", BankCodes.getBranchCode(serviceCode));
        params.put("cuentaExcluida", "");
        // Service 613 is served by the V1 endpoint, all others by V2
        String url;
        // For example, 613 posts to V1 and 614 posts to V2. In both cases the servicio param still
        // goes through BankCodes.getBranchCode.
        if (613 == serviceCode) {
            url = "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarCuentasOperaciones";
        } else {
            url = "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V2/listarCuentasOperaciones";
        }
        ParsedRequest request = new ParsedRequest(
                Request.Method.POST,
                url,
                getIdParams(), params, this, this);
        executeRequest(request,
                new ResponseCallbacks() {
                    @Override
                    public void onSuccess(ServiceResponse response) {
                        TransferAccountResponse parser = new TransferAccountResponse(response.getBody2());
                        view.showPendingOperation(parser);
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        view.onErrorResponse(error);
                    }

                    @Override
                    public void onServerError(ServiceResponse response) {
                        view.showError(response.getErrorMessage());
                    }
                });
    }
}
