/*
 * Pays selected fees of a loan and shows the loan the server returns. payLoanFees copies fields of
 * the Loan and of each of its extra fees into a request map, together with the token and
 * second-factor values. It then posts the map through BaseRemote.executeRequest with the identity
 * params from getIdParams. On success the parsed loan is given the fees that were sent, each
 * marked exempt, before it goes to the view; transport failures and server errors go to the view's
 * own error callbacks.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;

import app.network.ParsedRequest;
import app.api.response.LoanPaymentsParser;
import app.api.response.ServiceResponse;
import app.signature.LoanDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;

public class LoanPaymentInteractor extends BaseRemote implements LoanPaymentContract {

    public LoanPaymentInteractor(Context context) {
        super(context);
    }

    @Override
    public void payLoanFees(final LoanDetailView view, final Loan loan,
                            String tokenKey, String secondFactor, String secondFactorType) {
        Map<String, Object> params = new HashMap<>();
        params.put("claveOperacion", secondFactor);
        params.put("claveToken", tokenKey);
        params.put("idToken", secondFactorType);
        params.put("opcionPago", "C");
        params.put("fechaOperacion", loan.getDetail().getDate());
        params.put("numeroPrestamo", loan.getEndDate());
        params.put("monedaPrestamo", loan.getBranch());
        // Dashes are stripped from the charge account, so "0011-0123-45" is sent as "0011012345".
        params.put("cuentaCargo", loan.getTerm().replace("-", ""));
        params.put("monedaCuentaCargo", loan.getRateText());
        params.put("tipoPago", "T");
        params.put("indicadorFirma", "S");

        // One map is built per extra fee; a loan with no extra fees sends an empty cuotaPagada
        // list.
        List<Map<String, Object>> arrayFees = new ArrayList<>();
        for (Fee fee : loan.getExtraFees()) {
            Map<String, Object> element = new HashMap<>();
            element.put("numeroCuota", fee.getCurrency());
            element.put("fechaVencimiento", fee.getFeeType());
            element.put("importe", fee.getDueDate());
            arrayFees.add(element);
        }
        params.put("cuotaPagada", arrayFees);

        // Method code 1 is Volley's Request.Method.POST.
        ParsedRequest request = new ParsedRequest(
                1,
                "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/PagoPrestamosComerciales/V1/realizarPagoCuotas",
                getIdParams(), params, this, this);
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                LoanPaymentsParser parser = new LoanPaymentsParser(response.getBody2());
                Loan loan1 = parser.getLoan();
                // The parsed loan takes the fee list that was sent, and each of those fees gets
                // the exempt flag before the loan reaches the view.
                loan1.setFees(loan.getExtraFees());
                for (Fee item : loan1.getFees()) {
                    item.setExempt(true);
                }
                view.showLoan(loan1);
            }

            @Override
            public void onFailure(VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(ServiceResponse response) {
                // Server-side errors show a dialog carrying both the message and the response
                // code.
                view.showDialog(response.getErrorMessage(), response.getCode());
            }
        });
    }
}
