/*
 * Loads an account list and one account's transactions from the remote service and hands the
 * parsed results to a TransferConfirmView. Each method builds a ParsedRequest from the shared
 * identity parameters of BaseRemote plus call-specific options. It then passes the request to
 * executeRequest with callbacks for three outcomes: a parsed success, a transport failure as a
 * VolleyError, and a server-reported error whose message goes to the view.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.AccountStatementMapper;
import app.api.response.AccountsResponse;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.TransferConfirmView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.account.Account;

public class AccountFetcher extends BaseRemote implements AccountSelectionListener {

    public AccountFetcher(Context context) {
        super(context);
    }

    @Override
    public void loadAccountTransactions(final TransferConfirmView view, final Account account) {
        Map<String, String> optionParams = new HashMap<>();
        // Dashes are removed from the account number, so 0011-0123 is sent as 00110123.
        optionParams.put("cuenta", account.getNumber().replace("-", ""));
        // The page size is the literal string 001, sent with its leading zeros. This request
        // carries no paging parameters from getPagingParams, because it starts from a fresh map.
        optionParams.put("pageSize", "001");
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/InformacionCuentas/V1/listadoTransacciones",
                getIdParams(), optionParams, this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The mapper receives the original account together with the body, so the view
                // gets transactions tied to that account.
                AccountStatementMapper parser = new AccountStatementMapper(account, response.getBody2());
                view.showAccountTransactions(parser);
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse error) {
                view.showError(error.getErrorMessage());
            }
        });
    }

    @Override
    public void loadAccounts(final TransferConfirmView view) {
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/InformacionCuentas/V1/listadoCuentas",
                getIdParams(), getPagingParams("N", ""), this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                AccountsResponse parser = new AccountsResponse(response.getBody2());
                view.showAccounts(parser);
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse error) {
                view.showError(error.getErrorMessage());
            }
        });
    }
}
