/*
 * Requests a simulated repayment schedule for a credit line and shows it as a new
 * LiquidCreditLoan. Request fields come from CreditLines and the matching fee entry. The parsed
 * schedule is stamped with the line's alias before being shown. On a server error, the view gets
 * the message and then a null loan.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.LoanSheduleParser;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.LiquidLoanSummaryView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditProviesFee;
import pe.jaldevo.netcash.domain.liquidCredit.LoanSheduleItem;

public class SimulationFetcher extends BaseRemote implements SimulationListener {

    public SimulationFetcher(Context context) {
        super(context);
    }

    @Override
    public void simulateSchedule(final LiquidLoanSummaryView view, final CreditLines creditLines) {
        Map<String, String> optionParams = new HashMap<>();
        // A fee matches when its currency equals the alias and its indicator equals the maturity,
        // ignoring case. A later match overwrites an earlier one, and if nothing matches,
        // subProducto is not sent.
        for (LiquidCreditProviesFee fee : creditLines.getFees()) {
            if (fee.getCurrency().equalsIgnoreCase(creditLines.getAlias()) && fee.getFeeIndicator().equalsIgnoreCase(creditLines.getMaturity())) {
                optionParams.put("subProducto", fee.getSubProductCode());
            }
        }
        optionParams.put("monto", creditLines.getAvailable());
        optionParams.put("plazo", creditLines.getBalance());
        optionParams.put("diaPago", creditLines.getExpiry());

        // A zero rate text, either 0.0000 % or 0.00 %, is replaced by getInterest. Any other text,
        // such as 7.25 %, is sent as it is, suffix included.
        if (creditLines.getPending().equalsIgnoreCase("0.0000 %") || creditLines.getPending().equalsIgnoreCase("0.00 %")) {
            optionParams.put("tasaN", creditLines.getInterest());
        } else {
            optionParams.put("tasaN", creditLines.getPending());
        }

        optionParams.put("sMaxFlag", creditLines.getCommission());

        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/listarCronogramaSimular",
                getIdParams(), optionParams, this, this
        );

        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                LoanSheduleParser parser = new LoanSheduleParser(response.getBody2());
                LiquidCreditLoan loan = new LiquidCreditLoan();
                loan.setCurrency(parser.getLoanShedule().getCurrency());
                // Each schedule item's status is set to the alias, and the same alias goes on the
                // schedule and on the loan's office.
                for (LoanSheduleItem item : parser.getLoanShedule().getItems()) {
                    item.setStatus(creditLines.getAlias());
                }
                loan.setSchedule(parser.getLoanShedule());
                loan.getSchedule().setAlias(creditLines.getAlias());
                loan.setOffice(creditLines.getAlias());
                view.showLiquidLoanSummary(loan);
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse error) {
                view.showError(error.getErrorMessage());
                // The view is called with null after the message, so showLiquidLoanSummary must
                // accept a null loan.
                view.showLiquidLoanSummary(null);
            }
        });
    }
}
