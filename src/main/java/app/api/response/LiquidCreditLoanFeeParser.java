/*
 * Builds a LiquidCreditLoanFee from a response body: four top-level strings first, then one
 * LiquidCreditLoanFeeItem per element of the "listaCuotas" array. The items go into a local list
 * and are attached only once the whole array has been parsed, so a failure anywhere in the array
 * leaves the items unset rather than partly set.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFee;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFeeItem;

public class LiquidCreditLoanFeeParser {

    public LiquidCreditLoanFee loanFee;

    public LiquidCreditLoanFeeParser(JSONObject body) {
        this.loanFee = new LiquidCreditLoanFee();

        try {


            // The name comes from "monedaDolares", the reference from "monedaSoles", the code from
            // "totalSoles" and the label from "totalDolares"; a missing key skips the array too.
            this.loanFee.setName(body.getString("monedaDolares"));
            this.loanFee.setReference(body.getString("monedaSoles"));
            this.loanFee.setCode(body.getString("totalSoles"));
            this.loanFee.setLabel(body.getString("totalDolares"));

            JSONArray listarCuotas = body.getJSONArray("listaCuotas");
            // A local list is used so that setItems runs only after a complete pass; a failure at
            // any element leaves whatever items the new LiquidCreditLoanFee started with.
            ArrayList<LiquidCreditLoanFeeItem> liquidCreditLoanFeeItems = new ArrayList<>();

            for (int i = 0; i < listarCuotas.length(); i++) {
                JSONObject obj = listarCuotas.getJSONObject(i);
                LiquidCreditLoanFeeItem loanFeeItem = new LiquidCreditLoanFeeItem();
                loanFeeItem.setCurrency(obj.getString("moneda"));
                loanFeeItem.setAmount(obj.getString("importe"));
                loanFeeItem.setInstallmentNumber(obj.getString("numeroCuota"));
                loanFeeItem.setLoanNumber(obj.getString("numeroPrestamo"));
                loanFeeItem.setInstallmentStatus(obj.getString("estadoCuota"));
                loanFeeItem.setCreditLineAccount(obj.getString("cuentaLineaCredito"));
                loanFeeItem.setDueDate(obj.getString("fechaVencimiento"));
                liquidCreditLoanFeeItems.add(loanFeeItem);
            }

            // Runs only when every element was read, so callers see either every item or none.
            this.loanFee.setItems(liquidCreditLoanFeeItems);
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public LiquidCreditLoanFee getLoanFee() {
        return this.loanFee;
    }
}
