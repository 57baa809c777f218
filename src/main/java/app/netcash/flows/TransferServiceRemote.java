/*
 * Performs token-backed own, interbank and external transfers for a LoanQuoteView, plus an updated
 * own-transfer call. Each method fills a map with the token key, code and id and the transfer's
 * fields, then posts it through BaseRemote.executeRequest. On success, the original transfer is
 * wrapped together with getBody2() in a response object for the view. The first three methods send
 * BankCodes.getBankCode(512) as the action indicator. Network failures reach view.onErrorResponse
 * and server errors reach showError, except in onOwnTransferUpdated, which passes the message and
 * code to showDialog.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.ExternalTransferResponse;
import app.api.response.InterbankTransferResponse;
import app.api.response.OwnTransferMapper;
import app.api.response.OwnTransferResponse;
import app.api.response.ServiceResponse;
import app.netcash.common.BankCodes;
import app.network.ParsedRequest;
import app.signature.LoanQuoteView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

/**
 * All four methods share BaseRemote's single callback field, so an instance handles one transfer
 * at a time. A second call made before the first answers sends the first response to the second
 * call's callbacks.
 */
public class TransferServiceRemote extends BaseRemote implements TransferCallback {

    public TransferServiceRemote(Context context) {
        super(context);
    }

    @Override
    public void onOwnTransfer(final LoanQuoteView view, final OwnTransfer transfer, String tokenCode, String tokenKey, String tokenId) {
        Map<String, String> request = new HashMap<>();
        // TransferSubmitRemote.submitOwnTransfer posts to the same endpoint with getBankCode(412)
        // and empty token fields; this path pairs 512 with the real token values.
        request.put("indicadorAccion", BankCodes.getBankCode(512));
        // tokenKey goes under claveOperacion and tokenCode under claveToken, so callers must pass
        // them in the parameter order declared here.
        request.put("claveOperacion", tokenKey);
        request.put("claveToken", tokenCode);
        request.put("idToken", tokenId);
        request.put("referenciaTransferencia", transfer.getReference());
        // codigoAvance is sent empty by every method in this class that includes it.
        request.put("codigoAvance", "");
        request.put("indicadorTCE", transfer.getNote());

        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Propias/V1/realizacionTransferenciasPropias", getIdParams(), request, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The response object is built from the same transfer the caller passed plus
                // getBody2(), and showExchangeTransferResult receives it.
                OwnTransferResponse ownTransferResponse = new OwnTransferResponse(transfer, response.getBody2());
                view.showExchangeTransferResult(ownTransferResponse);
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

    @Override
    public void onInterbankTransfer(final LoanQuoteView view, final InterbankTransfer transfer, String tokenCode, String tokenKey, String tokenId) {
        Map<String, String> request = new HashMap<>();
        request.put("indicadorAccion", BankCodes.getBankCode(512));
        request.put("claveOperacion", tokenKey);
        request.put("claveToken", tokenCode);
        request.put("idToken", tokenId);
        // The four beneficiary contact fields are sent empty; the beneficiary name, document
        // number and document type come from the transfer.
        request.put("nombreEmpresaCliente", "");
        request.put("direccionBeneficiario", "");
        request.put("distritoBeneficiario", "");
        request.put("telefonoBeneficiario", "");
        request.put("exoneracionITF", transfer.getMemo());
        request.put("nombreBeneficiario", transfer.getDestinationAccount3());
        request.put("numeroDocumentoBeneficiario", transfer.getOriginAccount2());
        // getDocument() must be non-null, because getCode() is called on it while the map is
        // built, before any request exists.
        request.put("tipoDocumentoBeneficiario", transfer.getDocument().getCode());

        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Interbancarias/V2/realizacionTransferenciaInterbancaria", getIdParams(), request, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                InterbankTransferResponse interbankTransferResponse = new InterbankTransferResponse(transfer, response.getBody2());
                view.showInterbankTransferResult(interbankTransferResponse);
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

    @Override
    public void onExternalTransfer(final LoanQuoteView view, final ExternalTransfer transfer, String tokenCode, String tokenKey, String tokenId) {
        Map<String, String> request = new HashMap<>();
        // Same leading fields as onOwnTransfer; this call also sends titularCuentaAbono from
        // getAmount2().
        request.put("indicadorAccion", BankCodes.getBankCode(512));
        request.put("claveOperacion", tokenKey);
        request.put("claveToken", tokenCode);
        request.put("idToken", tokenId);
        request.put("referenciaTransferencia", transfer.getReference());
        request.put("codigoAvance", "");
        request.put("titularCuentaAbono", transfer.getAmount2());
        request.put("indicadorTCE", transfer.getNote());

        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Terceros/V1/realizacionTransferenciasTerceros", getIdParams(), request, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                ExternalTransferResponse externalTransferResponse = new ExternalTransferResponse(transfer, response.getBody2());
                view.showExternalTransferResult(externalTransferResponse);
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

    @Override
    public void onOwnTransferUpdated(final LoanQuoteView view, final OwnTransfer transfer, String tokenCode, String tokenKey, String tokenId) {
        // Unlike the other three methods, no action indicator or TCE flag is sent. The reference
        // goes as concepto and simulado is the fixed string false.
        Map<String, String> request = new HashMap<>();
        request.put("concepto", transfer.getReference());
        request.put("simulado", "false");
        request.put("claveOperacion", tokenKey);
        request.put("claveToken", tokenCode);
        request.put("idToken", tokenId);

        // The V2 own-transfer endpoint's answer is read by OwnTransferMapper rather than
        // OwnTransferResponse.
        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Propias/V2/ownTransfers", getIdParams(), request, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse serviceResponse) {
                OwnTransferMapper mapper = new OwnTransferMapper(transfer, serviceResponse.getBody2());
                view.showOwnTransferResult(mapper);
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                // Server errors here pass both the message and response.getCode() to showDialog,
                // where the other methods pass only the message to showError.
                view.showDialog(response.getErrorMessage(), response.getCode());
            }
        });
    }
}
