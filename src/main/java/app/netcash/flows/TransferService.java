/*
 * Posts the steps of own, third-party and interbank transfers and of the interbank commission
 * lookup, using parameter maps that the caller builds and that go straight into each request. Each
 * step has its own endpoint and parser, and the view method it reaches tells the screen which step
 * finished: simulation, exchange rate, detail, disclaimer, commission or interbank result. The
 * service keeps no state between calls, so nothing here checks the order in which the steps run.
 * The callbacks read only the view and the caller's object, both captured when the request is
 * made.
 */
package app.netcash.flows;

import android.content.Context;

import app.api.response.CommissionInterbankMapper;
import app.api.response.ExternalTransferParser;
import app.api.response.InterbankTransferParser;
import app.api.response.OwnTransferDetailParser;
import app.api.response.OwnTransferDisclaimerParser;
import app.api.response.OwnTransferParser;
import app.api.response.OwnTransferParser2;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.ReceiptView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

import pe.jaldevo.netcash.domain.transfer.CommissionInterbank;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

/**
 * Every method posts one request and sends the outcome to the given view in one of three ways. A
 * parsed body goes to a view method specific to that step. A failure goes to onErrorResponse. For a
 * server error, only the response's error message reaches showError. Each parser receives the
 * caller's transfer or commission object together with the response body.
 */
public class TransferService extends BaseRemote implements TransferConfirmActions {
    public TransferService(Context context) {
        super(context);
    }

    @Override
    public void sendExternalTransfer(final ReceiptView view, Map<String, String> parameters, final ExternalTransfer transfer) {
        // The caller's map goes in unchanged as the request parameters, next to the inherited id
        // parameters.
        ParsedRequest request = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Terceros/V1/simulacionTransferenciasTerceros",
                this.getIdParams(), parameters, this, this);
        // The anonymous callback object captures view and transfer, so both stay reachable for as
        // long as that object does.
        this.executeRequest(request, new BaseRemote.ResponseCallbacks() {

            @Override
            public void onSuccess(ServiceResponse response) {
                // The parser takes the caller's object first and the body second, which is the
                // argument order every parser and mapper in this class uses.
                ExternalTransferParser parser = new ExternalTransferParser(transfer, response.getBody2());
                view.showExternalTransfer(parser);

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
    public void sendOwnTransferToken(final ReceiptView view, Map<String, String> parameters, final OwnTransfer transfer) {

        final ParsedRequest request = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Propias/V1/simulacionTransferenciasPropias",
                this.getIdParams(), parameters, this, this);
        this.executeRequest(request, new BaseRemote.ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The OwnTransferParser2 result is shown through showOwnTransferSimulation.
                OwnTransferParser2 parser = new OwnTransferParser2(transfer, response.getBody2());
                view.showOwnTransferSimulation(parser);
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
    public void confirmOwnTransferToken(final ReceiptView view, Map<String, String> parameters, final OwnTransfer transfer) {
        // The id parameters are kept in a local so that a Content-Type entry of application/json
        // can be added. No other request in these services adds one.
        Map<String, String> idParams = this.getIdParams();
        idParams.put("Content-Type", "application/json");
        ParsedRequest request = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Propias/V2/enviarCorreoLiquidacion",
                idParams, parameters, this, this);
        this.executeRequest(request, new BaseRemote.ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                OwnTransferDisclaimerParser parser = new OwnTransferDisclaimerParser(transfer, response.getBody2());
                // The disclaimer parser's result is shown through showOwnTransferDisclaimer. This
                // is the step that follows the confirmation.
                view.showOwnTransferDisclaimer(parser);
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
    public void sendCommission(final ReceiptView view, Map<String, String> parameters, final CommissionInterbank commission) {
        // The endpoint path is lower case, unlike the others here, and must stay as written
        // because URL paths can be case-sensitive.
        ParsedRequest request = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/transferencias/interbancarias/v0/listar-tipos-transferencias",
                this.getIdParams(), parameters, this, this);
        this.executeRequest(request, new BaseRemote.ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The view gets a CommissionInterbankMapper built from the caller's
                // CommissionInterbank and the body, not a parser.
                CommissionInterbankMapper mapper = new CommissionInterbankMapper(commission, response.getBody2());
                view.showCommission(mapper);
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
    public void sendOwnTransfer(final ReceiptView view, Map<String, String> parameters, final OwnTransfer transfer) {
        this.getIdParams();
        ParsedRequest request = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/TipoCambio/V2/calcularTipoCambio",
                this.getIdParams(), parameters, this, this);
        this.executeRequest(request, new BaseRemote.ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The OwnTransferParser result is shown as an exchange rate through
                // showExchangeRate.
                OwnTransferParser parser = new OwnTransferParser(transfer, response.getBody2());
                view.showExchangeRate(parser);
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
    public void verifyOwnTransfer(final ReceiptView view, Map<String, String> parameters, final OwnTransfer transfer) {
        this.getIdParams();
        ParsedRequest request = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Propias/V2/ownTransfers",
                this.getIdParams(), parameters, this, this);
        this.executeRequest(request, new BaseRemote.ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The OwnTransferDetailParser result reaches showOwnTransferDetail.
                OwnTransferDetailParser parser = new OwnTransferDetailParser(transfer, response.getBody2());
                view.showOwnTransferDetail(parser);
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
    public void sendInterbankTransfer(final ReceiptView view, Map<String, String> parameters, final InterbankTransfer transfer) {
        // This request has the same shape as the third-party one: the caller's map, the id
        // parameters, then a parser over the transfer and body passed to showInterbankTransfer.
        ParsedRequest request = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Interbancarias/V2/simulacionTransferenciasInterbancarias",
                this.getIdParams(), parameters, this, this);
        this.executeRequest(request, new BaseRemote.ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                InterbankTransferParser parser = new InterbankTransferParser(transfer, response.getBody2());
                view.showInterbankTransfer(parser);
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
