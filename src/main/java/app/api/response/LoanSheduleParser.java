/*
 * Reads a loan schedule response into a LoanShedule. Account, description, currency, capital,
 * dates, rates and totals come from the top level, then each "listarCronograma" element becomes
 * one LoanSheduleItem. Most keys are required; only "sMaxFlag", "tceaReferencial" and "remanente"
 * are read when present. getLoanShedule returns the object even when parsing stopped part way.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.liquidCredit.LoanShedule;
import pe.jaldevo.netcash.domain.liquidCredit.LoanSheduleItem;

public class LoanSheduleParser {

    public LoanShedule loanShedule;

    public LoanSheduleParser(JSONObject jsonObject){
        // Created before parsing, so a failed parse still yields a partly filled schedule rather
        // than null.
        loanShedule = new LoanShedule();
        try{
            loanShedule.setAccountNumber(jsonObject.getString("cuentaVinculada"));
            loanShedule.setDescription(jsonObject.getString("descripcionPrestamo"));
            loanShedule.setCurrency(jsonObject.getString("moneda"));
            // has() is also true for a JSON null value, and getString then returns the text "null"
            // rather than skipping the field.
            if (jsonObject.has("sMaxFlag"))
                loanShedule.setMaxFlag(jsonObject.getString("sMaxFlag"));
            loanShedule.setInitialCapital(jsonObject.getString("capitalIni"));
            loanShedule.setPendingCapital(jsonObject.getString("capitalPendiente"));
            loanShedule.setIssueDate(jsonObject.getString("fechaFormalizada"));
            loanShedule.setDueDate(jsonObject.getString("fechaVencimiento"));
            loanShedule.setInterestRate(jsonObject.getString("tasaInteres"));
            loanShedule.setLateInterestRate(jsonObject.getString("tasaInteresMorator"));
            loanShedule.setInterestDescription(jsonObject.getString("descripcionInteres"));
            loanShedule.setTotalAmortized(jsonObject.getString("totalAmortizado"));
            loanShedule.setTotalInterest(jsonObject.getString("totalInteres"));
            loanShedule.setTotalFees(jsonObject.getString("totalGastosPo"));
            loanShedule.setTotalInsurance(jsonObject.getString("totalSegDesg"));
            loanShedule.setTotalOtherInsurance(jsonObject.getString("totalSegOtro"));
            if (jsonObject.has("tceaReferencial"))
                loanShedule.setTceaReference(jsonObject.getString("tceaReferencial"));
            if (jsonObject.has("remanente"))
                loanShedule.setRemaining(jsonObject.getString("remanente"));
            loanShedule.setTotal(jsonObject.getString("total"));

            ArrayList<LoanSheduleItem> loanSheduleItems = new ArrayList<>();
            JSONArray details = jsonObject.getJSONArray("listarCronograma");

            for(int i=0; i < details.length(); i++) {
                JSONObject jsonDetail = details.getJSONObject(i);
                LoanSheduleItem loanSheduleItem = new LoanSheduleItem();

                // Values go into the item setters as paired below, for instance the pending
                // balance through setCapital and the detail total through setBalance, so readers
                // of these items have to use the same pairing.
                loanSheduleItem.setNumber(jsonDetail.getString("numeroCuota"));
                loanSheduleItem.setDueDate(jsonDetail.getString("fechaVencimiento"));
                loanSheduleItem.setCapital(jsonDetail.getString("saldoPendiente"));
                loanSheduleItem.setInterest(jsonDetail.getString("amortizaciones"));
                loanSheduleItem.setInsurance(jsonDetail.getString("intereses"));
                loanSheduleItem.setFees(jsonDetail.getString("gastosPortes"));
                loanSheduleItem.setTaxes(jsonDetail.getString("seguroDegravamen"));
                loanSheduleItem.setTotal(jsonDetail.getString("seguroOtros"));
                loanSheduleItem.setBalance(jsonDetail.getString("totalDetalle"));
                // Each item's status comes from the outer object's currency rather than from its
                // schedule row, so every item gets the same value.
                loanSheduleItem.setStatus(jsonObject.getString("moneda"));

                loanSheduleItems.add(loanSheduleItem);
            }
            // The items are stored only after the loop finishes, so one bad row leaves the
            // schedule with no items at all.
            loanShedule.setItems(loanSheduleItems);

        }catch (Exception ex){
            Log.e("ERROR", ex.getMessage(), ex);
        }
    }

    public LoanShedule getLoanShedule(){ return loanShedule; }

}
