/*
 * Reads a loan payment response into a Loan. The top-level totals, payment indicator, authorizer
 * number and process date and time go into a DetailFee. When the total installment is not "0.00",
 * the paid-installment list is read into the loan's extra fees. The detail is attached last, so
 * after any parse error getLoan returns a Loan without it.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.loan.DetailFee;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;

public class LoanPaymentsParser {

    public Loan loan;

    public LoanPaymentsParser(JSONObject jsonObject){
        loan = new Loan();
        try {
            DetailFee detail = new DetailFee();
            detail.setTotalAmortized(jsonObject.getString("totalAmortizado"));
            detail.setTotalInterest(jsonObject.getString("totalInteres"));
            detail.setTotalDebtInsurance(jsonObject.getString("totalSeguroDesg"));
            detail.setTotalOtherInsurance(jsonObject.getString("totalOtrosSeguros"));
            detail.setTotalFees(jsonObject.getString("totalComisionEnvio"));
            detail.setTotalCompensatory(jsonObject.getString("totalIntCompensatorio"));
            detail.setTotalLateInterest(jsonObject.getString("totalIntMoratorio"));
            detail.setTotalCollectionFee(jsonObject.getString("totalComisionDeuda"));
            detail.setTotalInstallment(jsonObject.getString("totalCuota"));
            detail.setPaymentIndicator(jsonObject.getString("indicadorPago"));
            detail.setAuthorizerNumber(jsonObject.getString("nroAutorizador"));
            detail.setInstallmentNumber(jsonObject.getString("nroCuotaSin"));
            detail.setProcessDate(jsonObject.getString("fechaProceso"));
            detail.setProcessTime(jsonObject.getString("horaProceso"));
            // "indicadorPago" is read twice, once as the payment indicator and once as the payment
            // status, so both hold the same text.
            detail.setPaymentStatus(jsonObject.getString("indicadorPago"));

            // The total installment read above is compared as text, ignoring case. "0.00" skips
            // the list and leaves extra fees unset, while "0", "0.0" or "1.50" all go on to read
            // "listarCuotasPagadas", which must then exist.
            if (!detail.getTotalInstallment().equalsIgnoreCase("0.00")) {
                JSONArray list = jsonObject.getJSONArray("listarCuotasPagadas");
                ArrayList<Fee> details = new ArrayList<>();
                for (int j=0; j < list.length(); j++) {
                    JSONObject objectCuota = list.getJSONObject(j);
                    Fee f = new Fee();
                    f.setFeeType(objectCuota.getString("fechaVencimiento"));
                    f.setFeeName(objectCuota.getString("importeAmortizaciones"));
                    f.setAmount(objectCuota.getString("importeIntereses"));
                    f.setCurrency(objectCuota.getString("nroCuotaPagar"));
                    f.setFrequency(objectCuota.getString("impComisionEnvio"));
                    f.setStartDate(objectCuota.getString("impSeguroDegravamen"));
                    f.setEndDate(objectCuota.getString("impOtrosSeguros"));
                    f.setRate(objectCuota.getString("impInteresCompensatorio"));
                    f.setMinimum(objectCuota.getString("impInteresMoratorio"));
                    f.setMaximum(objectCuota.getString("impComisionDeuda"));
                    f.setDueDate(objectCuota.getString("importeTotal"));
                    f.setComment(objectCuota.getString("situacionPago"));
                    f.setRefundable(true);
                    // Only installments whose payment situation, kept in the comment field, is "C"
                    // or "c" are kept. Others are parsed and dropped, but a missing key in any of
                    // them still aborts the whole parse.
                    if (f.getComment().equalsIgnoreCase("C")) details.add(f);
                }
                loan.setExtraFees(details);
            }
            loan.setDetail(detail);

        } catch(Exception ex){
            Log.e("ERROR", ex.getMessage(), ex);
        }

    }

    public Loan getLoan(){ return loan; };

}
