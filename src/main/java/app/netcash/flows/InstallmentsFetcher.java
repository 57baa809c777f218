/*
 * Fetches the installments of a liquid-credit loan for a date range and shows the parsed fee
 * detail on a LoanFeeView. It uses the shared request flow of BaseRemote with its three callbacks.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.LiquidCreditLoanFeeParser;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.LoanFeeView;

import java.util.Map;

public class InstallmentsFetcher extends BaseRemote implements LoanDataListener {

    public InstallmentsFetcher(Context context) {
        super(context);
    }

    @Override
    public void loadLoanData(String startDate, String endDate, final LoanFeeView view) {
        // getPagingParams must return a mutable map, since the two date keys are added to it. The
        // dates are sent exactly as the caller formatted them.
        Map<String, String> params = getPagingParams("N", "");
        params.put("fechaDesde", startDate);
        params.put("fechaHasta", endDate);
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/listarCuotasPorPrestamo",
                getIdParams(), params, this, this
        );

        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                LiquidCreditLoanFeeParser parser = new LiquidCreditLoanFeeParser(response.getBody2());
                // Only the fee extracted by the parser reaches the view, not the parser itself.
                view.showLoanFeeDetail(parser.getLoanFee());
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
