/*
 * Submits own, interbank and external transfers for a ServiceSelectionView without token values.
 * Each submit method builds its field map with BankCodes.getBankCode(412) as the action indicator
 * and empty operation and token keys. It then calls postTransfer with the endpoint for that
 * transfer type. postTransfer posts the map through BaseRemote.executeRequest and turns a success
 * into a TransferMapper for view.showTransfer. The three paths differ only in the fields and
 * endpoint they send.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.ServiceResponse;
import app.api.response.TransferMapper;
import app.netcash.common.BankCodes;
import app.network.ParsedRequest;
import app.signature.ServiceSelectionView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;

public class TransferSubmitRemote extends BaseRemote {

    public TransferSubmitRemote(Context context) {
        super(context);
    }

    /**
     * Matches TransferServiceRemote.onExternalTransfer's endpoint and fields, except that the
     * indicator is getBankCode(412), both keys are empty, and no idToken entry is added.
     */
    public void submitExternalTransfer(final ServiceSelectionView view, final ExternalTransfer transfer) {
        Map<String, String> request = new HashMap<>();
        request.put("indicadorAccion", BankCodes.getBankCode(412));
        request.put("claveOperacion", "");
        request.put("claveToken", "");
        request.put("referenciaTransferencia", transfer.getReference());
        request.put("codigoAvance", "");
        request.put("titularCuentaAbono", transfer.getAmount2());
        request.put("indicadorTCE", transfer.getNote());

        postTransfer(view, transfer, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Terceros/V1/realizacionTransferenciasTerceros", request);
    }

    /**
     * Mirrors onInterbankTransfer with 412, empty keys and no idToken. getDocument() must be
     * non-null, since getCode() runs while the map is built.
     */
    public void submitInterbankTransfer(final ServiceSelectionView view, final InterbankTransfer transfer) {
        Map<String, String> request = new HashMap<>();
        request.put("indicadorAccion", BankCodes.getBankCode(412));
        request.put("claveOperacion", "");
        request.put("claveToken", "");
        request.put("nombreEmpresaCliente", "");
        request.put("direccionBeneficiario", "");
        request.put("distritoBeneficiario", "");
        request.put("telefonoBeneficiario", "");
        request.put("exoneracionITF", transfer.getMemo());
        request.put("nombreBeneficiario", transfer.getDestinationAccount3());
        request.put("numeroDocumentoBeneficiario", transfer.getOriginAccount2());
        request.put("tipoDocumentoBeneficiario", transfer.getDocument().getCode());

        postTransfer(view, transfer, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Interbancarias/V2/realizacionTransferenciaInterbancaria", request);
    }

    /**
     * Mirrors onOwnTransfer with 412, empty keys and no idToken, posted to the same own-transfer
     * endpoint.
     */
    public void submitOwnTransfer(final ServiceSelectionView view, final OwnTransfer transfer) {
        Map<String, String> request = new HashMap<>();
        request.put("indicadorAccion", BankCodes.getBankCode(412));
        request.put("claveOperacion", "");
        request.put("claveToken", "");
        request.put("referenciaTransferencia", transfer.getReference());
        request.put("codigoAvance", "");
        request.put("indicadorTCE", transfer.getNote());

        postTransfer(view, transfer, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/Propias/V1/realizacionTransferenciasPropias", request);
    }

    /**
     * Shared by the three submit methods. Any Transfer is wrapped with the response body into a
     * TransferMapper, so every submission ends at showTransfer. The method is final, so
     * subclasses cannot change this dispatch.
     */
    public final void postTransfer(final ServiceSelectionView view, final Transfer transfer, String address, Map<String, String> request) {

        // As in the other remotes, this object is both listener and error listener, so
        // BaseRemote.onResponse does the routing to the callbacks below.
        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, address, getIdParams(), request, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // Because the parameter is the Transfer base type, a single TransferMapper
                // construction serves own, interbank and external submissions alike.
                TransferMapper transferResponse = new TransferMapper(transfer, response.getBody2());
                view.showTransfer(transferResponse);
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                // Reached only for failed responses that carry a cncId; a failure without one logs
                // the user out in BaseRemote instead.
                view.showError(response.getErrorMessage());
            }
        });
    }
}
