/*
 * Submits the final operation for a credit line, combining token values, data from the line and
 * the fee matched to the line's own maturity and alias into one POST. A successful reply is parsed
 * together with the line and shown through showCreditLine. Server errors pass both message and
 * code to showDialog, unlike the message-only showError paths used by the other services here.
 */
package app.netcash.flows;

import android.content.Context;

import app.api.response.CreditLinesDetailParser;
import app.api.response.ServiceResponse;
import app.network.ParsedRequest;
import app.signature.CreditLineView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditProviesFee;

public class LiquidCreditService extends BaseRemote implements CreditLineActions {
    public LiquidCreditService(Context context) {
        super(context);
    }

    @Override
    public void confirmCreditLine(final CreditLineView view, final CreditLines creditLine, final String operationCodeToken, final String tokenCode, final String tokenId) {
        // Unlike the simulation, the maturity comes from the line itself rather than from an
        // argument. A null fee would throw NullPointerException once its getters are called below.
        final LiquidCreditProviesFee selectedFee = creditLine.findFeeByCodes(creditLine.getMaturity(), creditLine.getAlias());
        final Map<String, String> params = new HashMap<>();
        params.put("claveOperacion", tokenCode);
        params.put("claveToken", operationCodeToken);
        params.put("idToken", tokenId);
        params.put("indicadorAccion", "S");
        params.put("cuentaLineaCredito", creditLine.getAccountNumber());
        params.put("cuentaVinculada", creditLine.getHolder());
        params.put("moneda", selectedFee.getCurrency());
        params.put("importe", creditLine.getAvailable());
        params.put("indicadorCuota", selectedFee.getInstallmentIndicator());
        params.put("numeroCuota", creditLine.getBalance());
        params.put("fechaVencimiento", creditLine.getQuota());
        params.put("codigoProducto", selectedFee.getProductCode());
        params.put("codigoSubProducto", selectedFee.getSubProductCode());
        params.put("codigoAutorizador", null);
        params.put("cuentaPrincipal", creditLine.getTotal());
        params.put("diaPago", creditLine.getExpiry());
        params.put("idSimulacion", creditLine.getReference());

        // A zero rate falls back to the other rate; the trailing " %" is cut off
        final String rate = creditLine.getPending();
        // Only the exact texts "0.0000 %" and "0.00 %" count as zero, in any case, so "0 %" or
        // "0.000 %" keep the pending rate. A null pending rate throws here.
        if (rate.equalsIgnoreCase("0.0000 %") || rate.equalsIgnoreCase("0.00 %")) {
            final String rateEffective = creditLine.getInterest();
            // Example: pending "0.00 %" with interest "7.5000 %" sends "7.5000". Either rate text
            // needs at least two characters, or substring throws StringIndexOutOfBoundsException.
            params.put("tasaInteresN", rateEffective.substring(0, rateEffective.length() - 2));
        } else {
            // Example: pending "5.25 %" sends "5.25".
            params.put("tasaInteresN", rate.substring(0, rate.length() - 2));
        }
        // Here sMaxFlag is copied from the line's commission value, not computed from the fee as
        // in the simulation request.
        params.put("sMaxFlag", creditLine.getCommission());

        final ParsedRequest parsedRequest = new ParsedRequest(Request.Method.POST,
                "https://movil.bbvanetcash.pe/SPEMCNC/mcnc_mult_web_cncfront_01/servlet/Pagos/CreditoLiquido/V1/realizacionOperacion", getIdParams(), params, this, this);

        executeRequest(parsedRequest, new ResponseCallbacks() {

            @Override
            public void onSuccess(final ServiceResponse response) {
                final CreditLinesDetailParser creditLineParser = new CreditLinesDetailParser(response.getBody2(), creditLine);
                view.showCreditLine(creditLineParser.getCreditLines());
            }

            @Override
            public void onFailure(final VolleyError error) {
                view.onErrorResponse(error);
            }

            @Override
            public void onServerError(final ServiceResponse response) {
                view.showDialog(response.getErrorMessage(), response.getCode());
            }
        });
    }

}
