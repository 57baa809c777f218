/*
 * Adds simulation results from a response body to a CreditLines object supplied by the caller,
 * changing it in place. Ten fields come from JSON keys and one, the maturity, comes from the
 * document argument instead of the body.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public class CreditLinesSimulationParser {

    public CreditLines creditLines;

    public CreditLinesSimulationParser(JSONObject body, CreditLines creditLines, String document) {
        try {
            // Set before the reads, so a missing key still leaves the caller's object here, partly
            // filled.
            this.creditLines = creditLines;
            this.creditLines.setSelected(body.getString("poderFirma"));
            this.creditLines.setReference(body.getString("fechaOperacion"));
            this.creditLines.setDueAmount(body.getString("cuotaAPagar"));
            this.creditLines.setInterest(body.getString("tasaInteres"));
            this.creditLines.setTotal(body.getString("cuentaPrincipal"));
            // Comes from the argument, not the body, so it is set only if the three keys before it
            // were all found.
            this.creditLines.setMaturity(document);
            this.creditLines.setPaid(body.getString("cuotaAPagarN"));
            this.creditLines.setPending(body.getString("tasaInteresN"));
            this.creditLines.setMinimum(body.getString("idSolicitud"));
            this.creditLines.setCommission(body.getString("sMaxFlag"));
            this.creditLines.setPenalty(body.getString("tceaReferencial"));
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public CreditLines getCreditLines() {
        return this.creditLines;
    }
}
