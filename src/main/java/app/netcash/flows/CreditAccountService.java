/*
 * Fetches the accounts offered for a credit-line operation and simulates installments for a chosen
 * fee, posting each request through the inherited executeRequest and reporting to a
 * CreditLineOptionView. Both methods route outcomes the same way: transport failures reach
 * onErrorResponse, server errors pass only their message to showError, and a success is wrapped or
 * parsed before the view sees it. The simulation combines values from the CreditLines object with
 * those of the fee that findFeeByCodes picks for it.
 */
package app.netcash.flows;

import android.content.Context;

import app.api.response.CreditLinesSimulationParser;
import app.api.response.ServiceResponse;
import app.api.response.TransferAccountResponse;
import app.netcash.common.BankCodes;
import app.network.ParsedRequest;
import app.signature.CreditLineOptionView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditProviesFee;

public class CreditAccountService extends BaseRemote implements LoanAccountsCallbacks {
    public CreditAccountService(Context context) {
        super(context);
    }

    @Override
    public void loadCreditAccounts(final CreditLineOptionView creditLineOptionView) {
        // Starts from the inherited paging parameters and adds the service code from BankCodes, so
        // both are posted together with the id parameters.
        final Map<String, String> parameters = this.getPagingParams("N", "");
        parameters.put("servicio", BankCodes.getBranchCode(615));

        final ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Comun/V1/listarCuentasOperaciones", this.getIdParams(), parameters,
                this, this);
        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onFailure(final VolleyError error) {
                creditLineOptionView.onErrorResponse(error);
            }

            @Override
            public void onServerError(final ServiceResponse response) {
                creditLineOptionView.showError(response.getErrorMessage());
            }

            @Override
            public void onSuccess(final ServiceResponse response) {
                // Only getBody2 is read, and the TransferAccountResponse wrapper is passed to
                // showOperationEntry as is.
                final TransferAccountResponse transferAccounts = new TransferAccountResponse(response.getBody2());
                creditLineOptionView.showOperationEntry(transferAccounts);
            }
        });
    }

    @Override
    public void simulateInstallments(final CreditLineOptionView creditLineOptionView, final CreditLines creditLine, final String maturity, final String mainIndicator) {
        final Map<String, String> params = new HashMap<>();
        // The fee is matched on the maturity argument and the line's alias. Several entries below
        // call its getters, so a null fee throws NullPointerException before any request is built.
        final LiquidCreditProviesFee selectedFee = creditLine.findFeeByCodes(maturity, creditLine.getAlias());
        params.put("cuentaLineaCredito", creditLine.getAccountNumber());
        params.put("moneda", selectedFee.getCurrency());
        params.put("importe", creditLine.getAvailable());
        params.put("indicadorCuota", selectedFee.getInstallmentIndicator());
        params.put("fechaVencimiento", creditLine.getQuota());
        params.put("numeroCuota", creditLine.getBalance());
        params.put("codigoProducto", selectedFee.getProductCode());
        params.put("codigoSubProducto", selectedFee.getSubProductCode());
        params.put("diaPago", creditLine.getExpiry());
        // For example, a maximum installment code of "12" against a balance of "12" sends "S",
        // while a balance of "6" sends "N". The comparison ignores case.
        if (selectedFee.getMaxInstallmentCode().equalsIgnoreCase(creditLine.getBalance())) {
            params.put("sMaxFlag", "S");
        } else {
            params.put("sMaxFlag", "N");
        }
        final ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/simulacionCuotas", getIdParams(), params, this, this);
        executeRequest(parsedRequest, new ResponseCallbacks() {
            @Override
            public void onSuccess(final ServiceResponse response) {
                // Besides the body, the parser gets the same line and maturity used to build the
                // request, and its getCreditLines result goes to showCreditLinesOption.
                final CreditLinesSimulationParser creditLinesParser = new CreditLinesSimulationParser(response.getBody2(), creditLine, maturity);
                creditLineOptionView.showCreditLinesOption(creditLinesParser.getCreditLines());
            }

            @Override
            public void onFailure(final VolleyError error) {
                creditLineOptionView.onErrorResponse(error);
            }

            @Override
            public void onServerError(final ServiceResponse response) {
                creditLineOptionView.showError(response.getErrorMessage());
            }
        });
    }
}
