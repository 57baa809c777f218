/*
 * Fills a CreditLines object supplied by the caller with detail values from a response body,
 * writing eight string fields in place. The caller's object is the one returned by getCreditLines,
 * so the caller sees the changes even without calling the getter.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public class CreditLinesDetailParser {

    public CreditLines creditLines;

    public CreditLinesDetailParser(JSONObject body, CreditLines creditLines) {
        try {
            // Assigned before any key is read, so a read failure still leaves the field pointing
            // at the caller's object, now partly filled; a null argument makes the first setter
            // throw, which the catch absorbs.
            this.creditLines = creditLines;
            this.creditLines.setShared(body.getString("resultadoOperacion"));
            this.creditLines.setRatio(body.getString("numeroContrato"));
            this.creditLines.setKind(body.getString("numeroOperacion"));
            this.creditLines.setSpread(body.getString("fechaVigencia"));
            this.creditLines.setMaxAmount(body.getString("diasVigencia"));
            this.creditLines.setReference(body.getString("fechaOperacion"));
            this.creditLines.setPercent(body.getString("porcentajeFirma"));
            this.creditLines.setNote(body.getString("horaOperacion"));
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public CreditLines getCreditLines() {
        return this.creditLines;
    }

}
