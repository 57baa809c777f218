/*
 * Turns the "lineasCreditos" array of a response body into a list of CreditLines, one per element,
 * with twelve string fields read from each. Exceptions are logged and swallowed, so the result is
 * always a list, empty if the array is missing.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public class CreditLinesListParser {

    public ArrayList<CreditLines> creditLinesList;

    public CreditLinesListParser(JSONObject body) {
        // The list is created outside the try, so getCreditLinesList never returns null after
        // construction.
        this.creditLinesList = new ArrayList<>();
        try {
            JSONArray listarCuotas = body.getJSONArray("lineasCreditos");
            for(int i = 0; i < listarCuotas.length(); i++) {
                JSONObject obj = listarCuotas.getJSONObject(i);
                CreditLines creditLines = new CreditLines();

                // Each setter takes the value of the key on its own line, for example the currency
                // comes from "fechaFormalizacion" and the bank from "fechaVencimiento"; these
                // pairings must be kept when the keys or setters change.
                creditLines.setAccountNumber(obj.getString("cuentaLineaCredito"));
                creditLines.setCurrency(obj.getString("fechaFormalizacion"));
                creditLines.setBank(obj.getString("fechaVencimiento"));
                creditLines.setBranch(obj.getString("importeLinea"));
                creditLines.setOffice(obj.getString("importeDisponible"));
                creditLines.setType(obj.getString("moneda"));
                creditLines.setStatus(obj.getString("canal"));
                creditLines.setTerm(obj.getString("saldo"));
                creditLines.setExtraInfo(obj.getString("tipoLinea"));
                creditLines.setPeriod(obj.getString("descripcionLinea"));
                creditLines.setLimit(obj.getString("estado"));
                creditLines.setDueDay(obj.getString("descripcionEstado"));

                // A CreditLines is added only after all its keys are read, so a missing key in
                // element three keeps elements one and two and drops the rest.
                this.creditLinesList.add(creditLines);
            }
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public ArrayList<CreditLines> getCreditLinesList() {
        return this.creditLinesList;
    }
}
