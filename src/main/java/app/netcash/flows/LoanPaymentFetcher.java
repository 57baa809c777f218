/*
 * Drives the loan payment flow: loading installment detail for a loan, listing accounts that can
 * be charged, and submitting the payment of selected installments. Each step reads values from the
 * caller's Loan, builds a ParsedRequest with the shared identity parameters, and reports through a
 * LoanListener via three callbacks. The payment request differs from the others because it sends a
 * nested body that includes a list of installment maps.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.LoanPaymentsParser;
import app.api.response.LoanResponse;
import app.api.response.ServiceResponse;
import app.api.response.TransferAccountResponse;
import app.netcash.common.BankCodes;
import app.netcash.common.LoanListener;
import app.network.ParsedRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;

public class LoanPaymentFetcher extends BaseRemote implements LoanDetailListener {

    public LoanPaymentFetcher(Context context) {
        super(context);
    }

    @Override
    public void loadInstallmentDetail(final LoanListener view, Loan loan, String flow) {
        Map<String, String> optionParams = new HashMap<>();
        optionParams.put("numeroPrestamo", loan.getEndDate());
        optionParams.put("divisaPrestamo", loan.getBranch());
        // Dashes are stripped from the charge account, so 191-2233 becomes 1912233.
        optionParams.put("nroCtaCargo", loan.getTerm().replace("-", ""));
        optionParams.put("tipoFlujo", flow);
        optionParams.put("cuotaInicial", loan.getMonthlyPayment());
        optionParams.put("cuotaFinal", loan.getBalance());
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/PagoPrestamosComerciales/V1/listarDetalleCuotas",
                getIdParams(), optionParams, this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                LoanResponse parser = new LoanResponse(response.getBody2());
                view.showLoan(parser.getLoan());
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
    public void payInstallments(final LoanListener view, Loan loan) {
        // Values are typed Object so the map can hold both strings and the list of installment
        // maps under cuotaPagada.
        Map<String, Object> loanParams = new HashMap<>();
        // The operation key and token fields are sent as empty strings.
        loanParams.put("claveOperacion", "");
        loanParams.put("claveToken", "");
        loanParams.put("idToken", "");
        loanParams.put("opcionPago", "P");
        // getDetail must return non-null here, otherwise getDate throws.
        loanParams.put("fechaOperacion", loan.getDetail().getDate());
        loanParams.put("numeroPrestamo", loan.getEndDate());
        loanParams.put("monedaPrestamo", loan.getBranch());
        // Uses the same dash stripping as the detail request, so both calls name the charge
        // account in the same form.
        loanParams.put("cuentaCargo", loan.getTerm().replace("-",""));
        loanParams.put("monedaCuentaCargo", loan.getRateText());
        loanParams.put("tipoPago", "T");
        loanParams.put("indicadorFirma", "N");
        // Each extra fee becomes one map of three strings. If there are no extra fees, an empty
        // list is still sent under cuotaPagada.
        final List<Map> paidFees = new ArrayList<>();
        for (Fee fee : loan.getExtraFees()) {
            Map<String, String> paidFee = new HashMap<>();
            // The installment number, due date and amount are read from getCurrency, getFeeType
            // and getDueDate respectively.
            paidFee.put("numeroCuota", fee.getCurrency());
            paidFee.put("fechaVencimiento", fee.getFeeType());
            paidFee.put("importe", fee.getDueDate());
            paidFees.add(paidFee);
        }
        loanParams.put("cuotaPagada", paidFees);
        // The nested body is sent as a plain object
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/PagoPrestamosComerciales/V1/realizarPagoCuotas",
                getIdParams(), (Object) loanParams, this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                LoanPaymentsParser parser = new LoanPaymentsParser(response.getBody2());
                // The payment result is parsed into a loan and shown with showLoanDetail, whereas
                // the detail call uses showLoan.
                view.showLoanDetail(parser.getLoan());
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
    public void loadAccounts(final LoanListener view) {
        Map<String, String> optionParams = getPagingParams("N", "");
        // The servicio value comes from BankCodes and is added on top of the paging parameters.
        optionParams.put("servicio", BankCodes.getBranchCode(618));
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarCuentasOperaciones",
                getIdParams(), optionParams, this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                TransferAccountResponse parser = new TransferAccountResponse(response.getBody2());
                // The whole parser is passed so the view can read the charge accounts from it.
                view.showFeeAccounts(parser);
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
