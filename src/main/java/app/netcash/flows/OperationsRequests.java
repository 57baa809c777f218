/*
 * Loads the data an operation screen builds up in stages. listAccountsForOperation yields a
 * TransferAccountResponse through view.showOperation. listComboVariables takes that response and
 * adds a DocumentsAndExchangesResponse through showOperationDetail, and listBeneficiaries takes
 * both and adds a BeneficiaryListMapper through showOperationResult. Each success handler returns
 * the objects it was given alongside its own result, and the service code passes through
 * unchanged, so the view has what the next call needs. listServicePayments stands apart and feeds
 * a ServicePaymentView. All requests are POSTs carrying the getIdParams() identity, sent through
 * BaseRemote.executeRequest.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.netcash.common.BankCodes;
import app.network.ParsedRequest;
import app.api.response.BeneficiaryListMapper;
import app.api.response.DocumentsAndExchangesResponse;
import app.api.response.ServiceResponse;
import app.api.response.ServicePublicListMapper;
import app.api.response.TransferAccountResponse;
import app.signature.LoanRequestView;
import app.signature.ServicePaymentView;

import java.util.HashMap;
import java.util.Map;

public class OperationsRequests extends BaseRemote implements OperationsLoader {
    public OperationsRequests(Context context) {
        super(context);
    }

    @Override
    public void listBeneficiaries(final LoanRequestView view, final TransferAccountResponse accountResponse, final DocumentsAndExchangesResponse documentsResponse, final int serviceCode) {
        Map<String, String> postParams = new HashMap<>();
        // The transaction code depends only on the service code: 513 sends KW51, and any other
        // value, e.g. 612, sends KW70.
        if (513 == serviceCode) {
            postParams.put("transaccion", "KW51");
        } else {
            postParams.put("transaccion", "KW70");
        }
        // Only the transaction code is posted; the two earlier responses are not sent and are only
        // handed back to the view.
        executeRequest(new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/MisBeneficiarios/V1/listarBeneficiarios", getIdParams(), postParams, this, this), new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse response) {
                BeneficiaryListMapper mapper = new BeneficiaryListMapper(response.getBody2());
                view.showOperationResult(accountResponse, documentsResponse, mapper, serviceCode);
            }
        });
    }

    @Override
    public void listServicePayments(final ServicePaymentView view) {
        // Paging parameters come from getPagingParams with the same arguments used by the account
        // listing and the pending-signature list.
        Map<String, String> params = getPagingParams("N", "");
        executeRequest(new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/Varios/Servicios/V2/listarPagosServicios", getIdParams(), params, this, this), new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse response) {
                ServicePublicListMapper mapper = new ServicePublicListMapper(response.getBody2());
                view.showServices(mapper);
            }
        });
    }

    @Override
    public void listAccountsForOperation(final LoanRequestView view, final int serviceCode) {
        String url;
        Map<String, String> params = getPagingParams("N", "");
        // The int service code is translated by BankCodes.getBranchCode before sending; the raw
        // int is kept for the view.
        params.put("servicio", BankCodes.getBranchCode(serviceCode));
        // cuentaExcluida is sent as an empty string rather than left out.
        params.put("cuentaExcluida", "");
        // Services 612 and 350 are listed through the V2 endpoint
        if (612 == serviceCode || serviceCode == 350) {
            url = "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V2/listarCuentasOperaciones";
        } else {
            // Every service code other than 612 and 350, e.g. 513, uses the V1 listing.
            url = "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarCuentasOperaciones";
        }
        executeRequest(new ParsedRequest(Request.Method.POST, url, getIdParams(), params, this, this), new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse response) {
                TransferAccountResponse accountResponse = new TransferAccountResponse(response.getBody2());
                // The same serviceCode the caller passed comes back with the accounts, so the view
                // can pass it on to listComboVariables.
                view.showOperation(accountResponse, serviceCode);
            }
        });
    }

    @Override
    public void listComboVariables(final LoanRequestView view, final TransferAccountResponse accountResponse, final int serviceCode) {
        // There are no call-specific fields: the form body is just getDefaultParams(), while the
        // identity still comes from getIdParams().
        executeRequest(new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarVariablesCombos", getIdParams(), getDefaultParams(), this, this), new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse response) {
                DocumentsAndExchangesResponse documentsResponse = new DocumentsAndExchangesResponse(response.getBody2());
                // accountResponse is the one from the earlier account listing, returned untouched
                // next to the new documents response.
                view.showOperationDetail(accountResponse, documentsResponse, serviceCode);
            }
        });
    }
}
