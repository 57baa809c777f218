/*
 * Turns the "listarPrestamosAsociados" array of a response body into a list of LiquidCreditLoan
 * objects, ten fields read from each element. The specification argument is copied into every
 * loan's rate, so all loans in one list share it.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public class LiquidCreditLoanListParser {

    public ArrayList<LiquidCreditLoan> loans;

    /**
     * specification is not read from JSON; the same value, null included, goes to each loan.
     */
    public LiquidCreditLoanListParser(JSONObject body, String specification) {
        this.loans = new ArrayList<>();
        try {
            JSONArray listarPrestamosAsociados = body.getJSONArray("listarPrestamosAsociados");
            for(int i = 0; i < listarPrestamosAsociados.length(); i++) {
                JSONObject obj = listarPrestamosAsociados.getJSONObject(i);
                LiquidCreditLoan loan = new LiquidCreditLoan();

                // Each setter takes the key on its own line, for example the holder comes from
                // "fechaFormalizacion" and the status from "saldo"; keep these pairings when
                // editing.
                loan.setAccountNumber(obj.getString("numeroPrestamo"));
                loan.setHolder(obj.getString("fechaFormalizacion"));
                loan.setBank(obj.getString("fechaTermino"));
                loan.setCurrency(obj.getString("importeDispuesto"));
                loan.setOffice(obj.getString("moneda"));
                loan.setBranch(obj.getString("canal"));
                loan.setStatus(obj.getString("saldo"));
                loan.setTerm(obj.getString("tipoLinea"));
                loan.setPeriod(obj.getString("estado"));
                loan.setLimit(obj.getString("descripcionEstado"));
                loan.setRate(specification);

                // Added only after all its fields are read, so a missing key ends parsing and
                // keeps only the earlier loans.
                this.loans.add(loan);
            }
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public ArrayList<LiquidCreditLoan> getLoans() {
        return this.loans;
    }
}
