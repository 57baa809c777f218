/*
 * Runs the credit-line queries, each as one POST whose reply is parsed and handed to a
 * CreditLinesView. Three of them also write into the CreditLines object the caller passes. Each
 * one fills the list it fetched and empties the others it manages before the view is called, so
 * the view sees that query's data without leftovers. The two queries without a line argument only
 * forward parsed results. Transport failures go to onErrorResponse without touching any line, and
 * server errors go to showError except for the credit-line list.
 */
package app.netcash.flows;

import android.content.Context;

import app.api.response.CreditLinesListParser;
import app.api.response.LiquidCreditFeeListParser;
import app.api.response.LiquidCreditLoanFeeParser;
import app.api.response.LiquidCreditLoanListParser;
import app.api.response.LiquidCreditMovementsParser;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.CreditLinesView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public class LoanService extends BaseRemote implements LoanRepository {
    public LoanService(Context context) {
        super(context);
    }

    @Override
    public void listInstallmentsByLoan(final CreditLinesView creditLinesView) {
        // No credit line is named here; only the paging parameters are posted.
        final Map<String, String> params = this.getPagingParams("N", "");

        final ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/listarCuotasPorPrestamo", this.getIdParams(), params,
                this, this);
        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onFailure(final VolleyError error) {
                creditLinesView.onErrorResponse(error);
            }

            @Override
            public void onServerError(final ServiceResponse response) {
                creditLinesView.showError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(final ServiceResponse response) {
                final LiquidCreditLoanFeeParser creditLinesParser = new LiquidCreditLoanFeeParser(response.getBody2());
                // The getLoanFee result goes straight to showLoanFee, and no CreditLines object is
                // touched.
                creditLinesView.showLoanFee(creditLinesParser.getLoanFee());
            }
        });
    }

    @Override
    public void listInstallments(final CreditLines creditLine, final CreditLinesView creditLinesView) {
        // Only the account number is sent; unlike the other per-line queries, no paging parameters
        // are added.
        final Map<String, String> params = new HashMap<>();
        params.put("cuentaLineaCredito", creditLine.getAccountNumber());

        final ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/listarCuotas", this.getIdParams(), params, this, this);
        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onServerError(final ServiceResponse response) {
                // Fees, movements and loans are all set to new empty lists before the error is
                // shown, so data from an earlier query does not stay on the line.
                creditLine.setFees(new ArrayList<>());
                creditLine.setMovements(new ArrayList<>());
                creditLine.setLoans(new ArrayList<>());
                creditLinesView.showError(response.getErrorMessage());

            }

            @Override
            public void onFailure(final VolleyError error) {
                // A transport failure leaves the line's lists as they were.
                creditLinesView.onErrorResponse(error);
            }

            @Override
            public void onSuccess(final ServiceResponse response) {
                final LiquidCreditFeeListParser creditLinesParser = new LiquidCreditFeeListParser(response.getBody2());
                // Fees are replaced with the parsed list while movements and loans are emptied, so
                // showCreditLines receives a line holding installments only.
                creditLine.setFees(creditLinesParser.getFees());
                creditLine.setMovements(new ArrayList<>());
                creditLine.setLoans(new ArrayList<>());
                creditLinesView.showCreditLines(creditLine);
            }
        });
    }

    @Override
    public void listAssociatedLoans(final CreditLines creditLine, final CreditLinesView creditLinesView) {
        final Map<String, String> params = this.getPagingParams("N", "");
        params.put("cuentaLineaCredito", creditLine.getAccountNumber());

        final ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/listarPrestamosAsociados",
                this.getIdParams(), params, this, this);
        this.executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onServerError(final ServiceResponse response) {
                // Loans and movements are emptied but fees are kept, unlike the server-error path
                // of listInstallments.
                creditLine.setLoans(new ArrayList<>());
                creditLine.setMovements(new ArrayList<>());
                creditLinesView.showError(response.getErrorMessage());
            }

            @Override
            public void onFailure(final VolleyError error) {
                creditLinesView.onErrorResponse(error);
            }

            @Override
            public void onSuccess(final ServiceResponse response) {
                // The account number is passed to the parser too. The loans it returns replace the
                // line's list, movements are emptied and fees stay as they were before
                // showSelectedCredit.
                final LiquidCreditLoanListParser creditLinesParser = new LiquidCreditLoanListParser(response.getBody2(), creditLine.getAccountNumber());
                creditLine.setLoans(creditLinesParser.getLoans());
                creditLine.setMovements(new ArrayList<>());
                creditLinesView.showSelectedCredit(creditLine);
            }
        });
    }

    @Override
    public void listCreditLines(final CreditLinesView creditLinesView) {
        final Map<String, String> parameters = this.getPagingParams("N", "");
        final ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/listarLineaCredito", this.getIdParams(), parameters,
                this, this);
        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onFailure(final VolleyError error) {
                creditLinesView.onErrorResponse(error);
            }

            @Override
            public void onServerError(final ServiceResponse response) {
                // Here the server's error message goes to showCreditLineError rather than
                // showError, and no CreditLines object is reset.
                creditLinesView.showCreditLineError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(final ServiceResponse response) {
                final CreditLinesListParser creditLinesParser = new CreditLinesListParser(response.getBody2());
                // The parsed list goes to the view as a whole, and no caller object is updated.
                creditLinesView.showCreditLinesList(creditLinesParser.getCreditLinesList());
            }
        });
    }

    @Override
    public void listMovements(final CreditLines creditLine, final CreditLinesView creditLinesView) {
        final Map<String, String> parameters = this.getPagingParams("N", "");
        parameters.put("cuentaLineaCredito", creditLine.getAccountNumber());

        final ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/listarMovimientos", this.getIdParams(), parameters,
                this, this);
        this.executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onServerError(final ServiceResponse response) {
                // Same reset as in listAssociatedLoans: loans and movements are emptied and fees
                // are kept.
                creditLine.setLoans(new ArrayList<>());
                creditLine.setMovements(new ArrayList<>());
                creditLinesView.showError(response.getErrorMessage());
            }

            @Override
            public void onFailure(final VolleyError error) {
                creditLinesView.onErrorResponse(error);
            }

            @Override
            public void onSuccess(final ServiceResponse response) {
                final LiquidCreditMovementsParser creditLinesParser = new LiquidCreditMovementsParser(response.getBody2());
                // Loans are emptied and movements replaced while fees stay untouched. So after
                // listInstallments then listMovements, the line holds fees and movements but no
                // loans.
                creditLine.setLoans(new ArrayList<>());
                creditLine.setMovements(creditLinesParser.getMovements());
                creditLinesView.showCreditLinesDetail(creditLine);
            }
        });
    }
}
