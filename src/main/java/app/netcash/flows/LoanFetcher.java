/*
 * Lists overdue commercial loans and the installments of a chosen loan, passing the parsed loans
 * or fees to a LoanListView. Both calls go through executeRequest with three callbacks.
 * Server-side errors are shown through showLoanMessage rather than a generic error method.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.OverdueFeeResponse;
import app.api.response.OverdueLoanResponse;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.LoanListView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.loan.Loan;

public class LoanFetcher extends BaseRemote implements LoanInstallmentsListener {

    public LoanFetcher(Context context) {
        super(context);
    }

    @Override
    public void loadInstallments(final LoanListView view, Loan loan) {
        // A fresh map is used, so this request carries no paging parameters, unlike
        // loadOverdueLoans.
        Map<String, String> optionParams = new HashMap<>();
        // The loan number sent to the service is read from getEndDate. LoanPaymentFetcher reads
        // the same getter for numeroPrestamo, so both requests identify the loan the same way.
        optionParams.put("numeroPrestamo", loan.getEndDate());
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/PagoPrestamosComerciales/V1/listarCuotasPrestamo",
                getIdParams(), optionParams, this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The parser is built on getBody2, and only its fee list reaches the view.
                OverdueFeeResponse parser = new OverdueFeeResponse(response.getBody2());
                view.showFees(parser.getFees());
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse error) {
                view.showLoanMessage(error.getErrorMessage());
            }
        });
    }

    @Override
    public void loadOverdueLoans(final LoanListView view) {
        Map<String, String> optionParams = getPagingParams("N", "");
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/PagoPrestamosComerciales/V1/listarPrestamosVencidos",
                getIdParams(), optionParams, this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                OverdueLoanResponse parser = new OverdueLoanResponse(response.getBody2());
                // Only the parsed loan list is handed to the view, not the parser.
                view.showLoans(parser.getLoans());
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse error) {
                view.showLoanMessage(error.getErrorMessage());
            }
        });
    }
}
