/*
 * Submits a liquid-credit operation built from a CreditLines object and its matching fee entry,
 * then shows the server's summary. Most request fields are copied straight from CreditLines
 * getters, but the interest rate is reformatted first. On success, the parser receives both the
 * response body and the original CreditLines, and the view gets the result of getCreditLines.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;

import android.content.Context;

import app.api.response.CreditLinesDetailParser;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.CreditLinesSummaryView;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditProviesFee;

public class OperationFetcher extends BaseRemote implements CreditLinesListener {

    public OperationFetcher(Context context) {
        super(context);
    }

    @Override
    public void executeOperation(final CreditLinesSummaryView view, final CreditLines creditLines) {
        // The fee is looked up by maturity and alias and is dereferenced below without a null
        // check, so a matching fee must exist.
        final LiquidCreditProviesFee fee = creditLines.findFeeByCodes(creditLines.getMaturity(), creditLines.getAlias());
        Map<String, String> optionParams = new HashMap<>();
        optionParams.put("claveOperacion", "");
        optionParams.put("claveToken", "");
        optionParams.put("idToken", "");
        optionParams.put("indicadorAccion", "N");
        optionParams.put("cuentaLineaCredito", creditLines.getAccountNumber());
        optionParams.put("cuentaVinculada", creditLines.getHolder());
        optionParams.put("moneda", fee.getCurrency());
        optionParams.put("importe", creditLines.getAvailable());
        optionParams.put("indicadorCuota", fee.getFeeIndicator());
        optionParams.put("numeroCuota", creditLines.getBalance());
        optionParams.put("fechaVencimiento", creditLines.getQuota());
        optionParams.put("codigoProducto", fee.getProductCode());
        optionParams.put("codigoSubProducto", fee.getSubProductCode());
        // HashMap accepts this null value, so the key is present with no value.
        optionParams.put("codigoAutorizador", null);
        optionParams.put("cuentaPrincipal", creditLines.getTotal());
        optionParams.put("idSimulacion", creditLines.getMinimum());
        // getPending must return at least two characters, or the substring below throws
        // StringIndexOutOfBoundsException.
        String rate = creditLines.getPending();
        // Drops the last two characters (the percent suffix) of the rate text
        rate = rate.substring(0, rate.length() - 2);
        // A zero rate is padded to four decimals. For example, 0.00 % becomes 0.00 and then
        // 0.0000, while 12.50 % is sent as 12.50.
        if (rate.equalsIgnoreCase("0.00")) {
            optionParams.put("tasaInteresN", rate + "00");
        } else {
            optionParams.put("tasaInteresN", rate);
        }
        optionParams.put("diaPago", creditLines.getExpiry());
        optionParams.put("sMaxFlag", creditLines.getCommission());
        ParsedRequest request = new ParsedRequest(
                1, "https://mobile.bank.example/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/realizacionOperacion",
                getIdParams(), optionParams, this, this
        );
        executeRequest(request, new ResponseCallbacks() {
            @Override
            public void onSuccess(ServiceResponse response) {
                // The original CreditLines is passed to the parser along with the body, and the
                // view receives what getCreditLines returns.
                CreditLinesDetailParser parser = new CreditLinesDetailParser(response.getBody2(), creditLines);
                view.showCreditLinesSummary(parser.getCreditLines());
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
