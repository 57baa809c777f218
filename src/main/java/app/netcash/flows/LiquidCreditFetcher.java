/*
 * Loads the payment schedule and the overdue fees of a liquid-credit loan, both keyed by the
 * loan's account number. On success, each method stores the parsed result on the same loan object
 * it received and then passes that object to the view, so the view sees the loan already enriched.
 * Failures and server errors go to the view's error methods and leave the loan unchanged.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.LoanFeeParser;
import app.api.response.LoanSheduleParser;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.LiquidLoanView;

import java.util.Map;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public class LiquidCreditFetcher extends BaseRemote implements ScheduleListener {

    public LiquidCreditFetcher(Context context) {
        super(context);
    }

    @Override
    public void loadSchedule(LiquidCreditLoan liquidCreditLoan, LiquidLoanView liquidLoanView) {
        Map<String, String> params = getPagingParams("N", "");
        // The loan number comes from getAccountNumber and is sent unchanged, unlike the account
        // numbers in the other fetchers, which have their dashes stripped.
        params.put("numeroPrestamo", liquidCreditLoan.getAccountNumber());
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/listarCronograma",
                getIdParams(), params, this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                LoanSheduleParser parser = new LoanSheduleParser(response.getBody2());
                // The schedule is set before showLiquidLoan so the view can read it from the loan.
                // Reversing these two lines would show the loan without it.
                liquidCreditLoan.setSchedule(parser.getLoanShedule());
                liquidLoanView.showLiquidLoan(liquidCreditLoan);
            }

            @Override
            public void onFailure(VolleyError error) {
                liquidLoanView.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse error) {
                liquidLoanView.showError(error.getErrorMessage());
            }
        });
    }

    @Override
    public void loadOverdueFees(LiquidCreditLoan liquidCreditLoan, LiquidLoanView liquidLoanView) {
        // These parameters match loadSchedule exactly; only the endpoint and the parser differ.
        Map<String, String> params = getPagingParams("N", "");
        params.put("numeroPrestamo", liquidCreditLoan.getAccountNumber());
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/listarCuotasVencidas",
                getIdParams(), params, this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                LoanFeeParser parser = new LoanFeeParser(response.getBody2());
                // Follows the same pattern as the schedule call, but stores the fee and calls the
                // detail screen method instead.
                liquidCreditLoan.setFee(parser.getLoanFee());
                liquidLoanView.showLiquidLoanDetail(liquidCreditLoan);
            }

            @Override
            public void onFailure(VolleyError error) {
                liquidLoanView.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse error) {
                liquidLoanView.showError(error.getErrorMessage());
            }
        });
    }

}
