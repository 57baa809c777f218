/*
 * Builds a LoanFee from a response body: it first copies the loan's totals and dates, then makes
 * one LoanFeeItem per element of the "cuotasVencidas" array. Two keys are optional and checked
 * with has(); every other key must be present, or parsing stops there. Items go into a local list
 * that is attached only after the whole array has been read, so on failure the LoanFee keeps its
 * top-level values but gets no items.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.liquidCredit.LoanFee;
import pe.jaldevo.netcash.domain.liquidCredit.LoanFeeItem;

public class LoanFeeParser {

    public LoanFee loanFee;

    public LoanFeeParser(JSONObject body) {
        this.loanFee = new LoanFee();
        try {
            this.loanFee.setDebitAccount(body.getString("cuentaCargo"));
            this.loanFee.setLoanDescription(body.getString("descripcionPrestamo"));
            this.loanFee.setCurrency(body.getString("moneda"));
            this.loanFee.setInitialPrincipal(body.getString("capitalInicial"));
            this.loanFee.setPendingPrincipal(body.getString("capitalPendiente"));
            this.loanFee.setFormalizationDate(body.getString("fechaFormalizacion"));
            this.loanFee.setDueDate(body.getString("fechaVencimiento"));
            this.loanFee.setInterestRate(body.getString("tasaInteres"));
            this.loanFee.setDefaultInterestRate(body.getString("tasaInteresMorator"));
            this.loanFee.setInterestDescription(body.getString("descripcionInteres"));
            this.loanFee.setTotalPrincipal(body.getString("totalCapital"));
            this.loanFee.setTotalInterest(body.getString("totalInteres"));
            this.loanFee.setTotalExpenses(body.getString("totalGastosPo"));
            // Optional: when absent, the referential TCEA is not set, and parsing goes on instead
            // of stopping as it would with getString alone.
            if (body.has("tceaReferencial")) {
                this.loanFee.setReferentialTcea(body.getString("tceaReferencial"));
            }
            // Optional in the same way; the remainder is not set when the key is absent.
            if (body.has("remanente")) {
                this.loanFee.setRemainder(body.getString("remanente"));
            }
            this.loanFee.setTotalCompensatoryInterest(body.getString("totalInteresComp"));
            // "totalInteresMora" is read twice, here for the default interest and below for the
            // late interest, so the two fields always hold the same string.
            this.loanFee.setTotalDefaultInterest(body.getString("totalInteresMora"));
            this.loanFee.setTotalCharges(body.getString("totalGastos"));
            this.loanFee.setTotalLateInterest(body.getString("totalInteresMora"));
            this.loanFee.setTotal(body.getString("total"));

            ArrayList<LoanFeeItem> loanFeeItems = new ArrayList<>();
            // Read after all top-level fields, so a missing array still leaves those fields set
            // while the items stay unset.
            JSONArray expiredInstallments = body.getJSONArray("cuotasVencidas");

            for (int i = 0; i < expiredInstallments.length(); i++) {
                JSONObject obj = expiredInstallments.getJSONObject(i);
                LoanFeeItem feeItm = new LoanFeeItem();
                // Each setter takes the key on its own line, for example the currency comes from
                // "fechaVencimiento" and the date from "intereses".
                feeItm.setCode(obj.getString("numeroCuota"));
                feeItm.setCurrency(obj.getString("fechaVencimiento"));
                feeItm.setAmount(obj.getString("amortizaciones"));
                feeItm.setDate(obj.getString("intereses"));
                feeItm.setKind(obj.getString("gastosPortes"));
                feeItm.setPeriod(obj.getString("interesCompensatorio"));
                feeItm.setRate(obj.getString("interesMoratorio"));
                feeItm.setExtra(obj.getString("gastosAtrasados"));
                feeItm.setStatus(obj.getString("seguros"));
                feeItm.setMinimum(obj.getString("total"));
                // Reads "moneda" from the outer body, not the element, so every item gets the same
                // value as the loan's currency.
                feeItm.setMaximum(body.getString("moneda"));

                loanFeeItems.add(feeItm);
            }

            // Runs only after a full pass, so the items are either all present or not set at all.
            this.loanFee.setItems(loanFeeItems);

        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public LoanFee getLoanFee() {
        return this.loanFee;
    }
}
