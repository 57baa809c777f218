/*
 * Sends account and beneficiary queries for a LoanRequestView as POST requests through BaseRemote.
 * Each method builds a parameter map and wraps it with getIdParams() in a ParsedRequest whose two
 * listeners are this object. It then hands the request to executeRequest with anonymous callbacks.
 * BaseRemote.onResponse routes the answer. On success, getBody2() is parsed into a response type
 * for the view. A server error that carries a cncId goes to view.showError. Network failures go to
 * view.onErrorResponse. loadComboVariables hands back the TransferAccountResponse it was given
 * alongside the new data.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.BeneficiaryAccountMapper;
import app.api.response.BeneficiaryListMapper;
import app.api.response.DocumentsAndExchangesResponse;
import app.api.response.ServiceResponse;
import app.api.response.TransferAccountResponse;
import app.netcash.common.BankCodes;
import app.network.ParsedRequest;
import app.signature.LoanRequestView;

import java.util.HashMap;
import java.util.Map;

/**
 * executeRequest keeps only the latest callbacks in BaseRemote's single callback field. Start a
 * new call on an instance only after the previous one has answered; otherwise the earlier response
 * is delivered to the later callbacks.
 */
public class AccountRemote extends BaseRemote implements AccountActions {

    public AccountRemote(Context context) {
       super(context);
    }

    @Override
    public void listBeneficiaries(final LoanRequestView view, int transactionCode) {
        HashMap<String, String> params = new HashMap<>();
        // Transaction code 513 sends KW51; every other code, including 0 or an unknown value,
        // sends KW70.
        if (513 == transactionCode) {
            params.put("transaccion", "KW51");
        } else {
            params.put("transaccion", "KW70");
        }

        // Passing this twice makes BaseRemote.onResponse and onErrorResponse the listeners; they
        // call the callbacks below through the shared field.
        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/MisBeneficiarios/V1/listarBeneficiarios", getIdParams(), params, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                // Reached only when the failed response carries a non-empty cncId; without one,
                // BaseRemote logs the user out with the error message and no callback runs.
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(ServiceResponse response) {
                BeneficiaryListMapper resultMapper = new BeneficiaryListMapper(response.getBody2());
                view.showBeneficiaryList(resultMapper);
            }
        });
    }

    @Override
    public void loadOperationAccounts(final LoanRequestView view, final int transactionCode) {

        // Starts from the map returned by getPagingParams, called with N and an empty string, then
        // adds the service code from BankCodes and an empty excluded account to that same map.
        Map<String, String> params = getPagingParams("N", "");
        params.put("servicio", BankCodes.getBranchCode(transactionCode));
        params.put("cuentaExcluida", "");

        String address;
        // Code 612 selects the V2 listing and every other code the V1 listing; the parameters are
        // identical for both.
        if (612 == transactionCode) {
            address = "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V2/listarCuentasOperaciones";
        } else {
            address = "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarCuentasOperaciones";
        }

        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, address, getIdParams(), params, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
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
                // The view receives the same transactionCode the caller passed in.
                view.showOperation(accountResponse, transactionCode);
            }
        });
    }

    @Override
    public void loadComboVariables(final LoanRequestView view, final TransferAccountResponse accountResponse, final int transactionCode) {
        // Only getDefaultParams() and the id params are sent, so the request does not depend on
        // accountResponse or transactionCode.
        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarVariablesCombos", getIdParams(), getDefaultParams(), this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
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
                DocumentsAndExchangesResponse documentsAndExchangesResponse = new DocumentsAndExchangesResponse(response.getBody2());
                // accountResponse and transactionCode are never sent; they are captured from the
                // call and handed back together with the combo data.
                view.showOperationDetail(accountResponse, documentsAndExchangesResponse, transactionCode);
            }
        });
    }

    /**
     * The interface names the flag maintain. Here it is isOperation, and its only use is to travel
     * back to showBeneficiaryAccount.
     */
    @Override
    public void loadAccountDetails(final LoanRequestView view, String accountNumber, final boolean isOperation) {
        Map<String, String> params = new HashMap<>();
        params.put("cuenta", accountNumber);

        ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Transferencias/MisBeneficiarios/V1/obtenerDatosCuenta", getIdParams(), params, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {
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
                BeneficiaryAccountMapper resultMapper = new BeneficiaryAccountMapper(response.getBody2());
                view.showBeneficiaryAccount(resultMapper, isOperation);
            }
        });
    }
}
