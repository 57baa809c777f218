/*
 * Sends the QR acquiring requests declared by QrListener and delivers each result to the view
 * passed in. Every method builds a fresh parameter map, posts it with getIdParams() through
 * executeRequest and returns, and the view is reached only from the ResponseCallbacks afterwards.
 * Three methods start their map from getPagingParams("N", ""). Where a body is parsed, the parser
 * object itself is handed to the view rather than values taken out of it. The class declares no
 * fields, so nothing is shared between calls.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.CancelParser;
import app.api.response.CommerceListParser;
import app.api.response.LinkParser;
import app.api.response.QrEntityParser;
import app.api.response.ServiceResponse;
import app.api.response.TerminalParser;
import app.api.response.TransactionDetailParser;
import app.api.response.TransactionListParser;
import app.network.ParsedRequest;
import app.signature.ContactListView;
import app.signature.PaymentHistoryView;
import app.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method builds its own parameter map, posts one request and routes the outcome. The parsed
 * body goes to a view method on success. Transport failures go to onErrorResponse, and server errors
 * go to showError with the server's message.
 */
public class QrPresenter extends BaseRemote implements QrListener {

    /**
     * Only passes the context up to BaseRemote.
     */
    public QrPresenter(Context context) {
        super(context);
    }

    @Override
    public void cancelQrTransaction(final ContactListView view, String transactionId, String tagId, String externalTransactionId, String motQr, String tokenCode, String operationCode, String idToken) {

        // Eight entries are sent. The motQr argument travels under the key comment, and the action
        // indicator is fixed to "S".
        Map<String, String> params = new HashMap<>();
        params.put("transactionId", transactionId);
        params.put("tagId", tagId);
        params.put("comment", motQr);
        params.put("externalTransactionId", externalTransactionId);
        // operationCode goes under claveOperacion and tokenCode under claveToken. The method
        // signature lists tokenCode before operationCode, so swapping them at a call site would
        // send each value under the other's key.
        params.put("claveOperacion", operationCode);
        params.put("claveToken", tokenCode);
        params.put("indicadorAccion", "S");
        params.put("idToken", idToken);

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Adquirencia/V1/AnularTransaccionQr",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        // The cancellation result goes to showCancel on a ContactListView, not
                        // to a PaymentHistoryView.
                        CancelParser cancelParser = new CancelParser(response.getBody2());
                        view.showCancel(cancelParser);
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // Transport failures are passed on as the VolleyError itself, leaving the
                        // view to decide how to present them.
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
    public void loadMerchants(final PaymentHistoryView view) {

        // The merchant list uses only the paging map from getPagingParams; nothing else is added.
        Map<String, String> params = getPagingParams("N", "");

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Adquirencia/V1/listarComerciosAdquirencia",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        CommerceListParser commerceListParser = new CommerceListParser(response.getBody2());
                        // The CommerceListParser itself, not a list taken from it, is handed to
                        // showCommerces.
                        view.showCommerces(commerceListParser);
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
    public void generateQr(final PaymentHistoryView view, String amount, String reference) {

        // The tag type and transaction currency are fixed for every generated QR; only amount,
        // reference and device vary per call.
        Map<String,String> params = new HashMap<>();
        params.put("tagType", "DYNAMIC");
        params.put("transactionCurrency", "604");
        // amount is sent exactly as the caller formats it; no parsing or range check happens here.
        params.put("amount", amount);
        // An empty reference is replaced by "-", so "" is sent as "-" while "Rent" is sent as is.
        // reference must not be null, because equals is called on it.
        params.put("reference", reference.equals("") ? "-" : reference);
        // Parentheses are stripped from the device model, so a model reported as "Phone (X2)" is
        // sent as "Phone X2".
        params.put("device", DeviceUtils.getModel().replace("(", "").replace(")", ""));

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Adquirencia/V1/GenerarQr",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        // The parsed QR entity goes to showQrEntity.
                        QrEntityParser qrEntityParser = new QrEntityParser(response.getBody2());
                        view.showQrEntity(qrEntityParser);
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
    public void loadTerminalDetail(final PaymentHistoryView view) {

        // Terminal detail sends the same bare paging map as loadMerchants and names no terminal or
        // merchant in its own parameters.
        Map<String, String> params = getPagingParams("N", "");

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Adquirencia/V1/ObtenerDetalleTerminal",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        TerminalParser terminalParser = new TerminalParser(response.getBody2());
                        // showTerminal receives the TerminalParser built from the body.
                        view.showTerminal(terminalParser);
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
    public void loadServiceAccountsForQr(final PaymentHistoryView view) {

        Map<String, String> params = getPagingParams("N", "");
        // The paging map is extended with a fixed service code under servicio, the same key that
        // PaymentPresenter.modifyServicePublic fills from BankCodes.
        params.put("servicio", "3383");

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
                        // On success the view is only told to hide its loading indicator; no
                        // parser is built from the body and no account data reaches the view.
                        view.hideLoading();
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
    public void loadQrTransactionDetail(final PaymentHistoryView view, String tagId) {

        Map<String, String> params = new HashMap<>();
        // The detail is looked up by tagId alone.
        params.put("tagId", tagId);

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Adquirencia/V1/ObtenerDetalleTransaccionQR",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        TransactionDetailParser transactionDetailParser = new TransactionDetailParser(response.getBody2());
                        // The TransactionDetailParser goes straight to showTransactionDetail.
                        view.showTransactionDetail(transactionDetailParser);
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
    public void loadQrTransactions(final PaymentHistoryView view, String merchantId) {

        Map<String, String> params = new HashMap<>();
        // Transactions are listed for the given merchantId only; unlike loadMerchants, no paging
        // parameters are added.
        params.put("merchantId", merchantId);

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Adquirencia/V1/ListarTransaccionesQr",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        TransactionListParser transactionListParser = new TransactionListParser(response.getBody2());
                        // showQrTransactions receives the TransactionListParser built from the
                        // body.
                        view.showQrTransactions(transactionListParser);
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
    public void linkTerminal(final PaymentHistoryView view, String commerceId) {

        Map<String, String> params = new HashMap<>();
        // The commerceId argument is sent under the key nro_comercio; the interface calls the same
        // argument commerceNumber.
        params.put("nro_comercio", commerceId);

        executeRequest(
                new ParsedRequest(Request.Method.POST,
                        "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Adquirencia/V1/VincularTerminal",
                        getIdParams(),
                        params,
                        this,
                        this
                ),
                new ResponseCallbacks() {

                    @Override
                    public void onSuccess(ServiceResponse response) {
                        LinkParser linkParser = new LinkParser(response.getBody2());
                        // showLink receives the LinkParser built from the body.
                        view.showLink(linkParser);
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
