/*
 * Fetches account data from the bank backend on behalf of an ExchangeQuoteView: one method asks
 * for the detail of a single movement, the other for an account's retentions. Each builds a POST
 * ParsedRequest that carries the session identity from getIdParams() plus its own form fields,
 * then passes it with a ResponseCallbacks to executeRequest in BaseRemote. On success,
 * response.getBody2() becomes an object the view renders; a server-side error shows its message,
 * and a transport failure goes to the view's Volley error handler.
 */
package app.netcash.flows;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import android.content.Context;

import app.network.ParsedRequest;
import app.api.response.RetentionResponse;
import app.api.response.ServiceResponse;
import app.api.response.TransactionMapper;
import app.signature.ExchangeQuoteView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Transaction;

public class AccountRequests extends BaseRemote implements AccountListener {
    public AccountRequests(Context context) {
        super(context);
    }

    @Override
    public void loadTransactions(final ExchangeQuoteView view, final Account account, final Transaction transaction) {
        Map<String, String> params = new HashMap<>();
        // Dashes are stripped before sending, e.g. "191-2345-6" is sent as "19123456"; the Account
        // itself keeps its dashes because replace returns a new string.
        params.put("cuenta", account.getAccountNumber().replace("-", ""));
        params.put("numeroMovimiento", transaction.getMovementNumber());
        ParsedRequest request = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/InformacionCuentas/V1/detalleTransaccion", getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                TransactionMapper mapper = new TransactionMapper(transaction, response.getBody2());
                // The mapper gets the dashed account number from Account, not the stripped form
                // that was sent.
                mapper.setAccountNumber(account.getAccountNumber());
                view.showTransaction(mapper);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }
        });
    }

    @Override
    public void loadAccountInfo(final ExchangeQuoteView view, final Account account) {
        Map<String, String> params = new HashMap<>();
        params.put("codigoCuenta", account.getAccountNumber().replace("-", ""));
        ParsedRequest request = new ParsedRequest(Request.Method.POST, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/InformacionCuentas/V1/retencionCuenta", getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The retention object is built from the Account that was passed in plus the
                // response body, so the view receives both together.
                RetentionResponse retentionResponse = new RetentionResponse(account, response.getBody2());
                view.showRetentions(retentionResponse);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }
        });
    }
}
