/*
 * Turns the "listaCuotas" array of a response body into a list of LiquidCreditProviesFee objects,
 * each holding eleven string values such as minimum and maximum installment, due date and amount.
 * Errors are logged rather than thrown, so the list is always present, possibly empty or short.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditProviesFee;

public class LiquidCreditFeeListParser {

    public ArrayList<LiquidCreditProviesFee> fees;

    public LiquidCreditFeeListParser(JSONObject body) {
        this.fees = new ArrayList<>();
        try {
            JSONArray listarCuotas = body.getJSONArray("listaCuotas");
            // length() is read on each pass, but the array is not changed inside the loop, so it
            // runs once per element.
            for(int i = 0; i < listarCuotas.length(); i++) {
                JSONObject obj = listarCuotas.getJSONObject(i);
                LiquidCreditProviesFee fee = new LiquidCreditProviesFee();
                fee.setProductCode(obj.getString("codigoProducto"));
                fee.setSubProductCode(obj.getString("codigoSubProducto"));
                fee.setInstallmentIndicator(obj.getString("indicadorCuota"));
                fee.setCurrency(obj.getString("moneda"));
                // Minimum and maximum values are kept as the raw strings from the server; nothing
                // here checks that the minimum is below the maximum.
                fee.setMinimumInstallment(obj.getString("minimoCuota"));
                fee.setMaximumInstallment(obj.getString("maximoCuota"));
                fee.setMinimumDueDate(obj.getString("fechaMinimoVencimiento"));
                fee.setMaximumDueDate(obj.getString("fechaMaximoVencimiento"));
                fee.setMinimumAmount(obj.getString("importeMinimo"));
                fee.setMaximumAmount(obj.getString("importeMaximo"));
                fee.setComboText(obj.getString("textoCombo"));
                // A fee is added only when all its keys were read; the first bad element ends the
                // loop and drops itself and every element after it.
                fees.add(fee);
            }
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public ArrayList<LiquidCreditProviesFee> getFees() {
        return this.fees;
    }
}
