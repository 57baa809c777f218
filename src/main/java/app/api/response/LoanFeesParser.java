/*
 * Builds a Loan from a fee-detail response and attaches it to the caller's Signature. Top-level
 * totals go into one DetailFee, and each element of "listarDetCuotas" becomes a Fee. The detail
 * and fees are put on the loan, and the loan on the signature, only after everything has parsed.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.loan.DetailFee;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.domain.signature.Signature;

public class LoanFeesParser {

    public Signature signature;
    public Loan loan;

    public LoanFeesParser(Signature signature, JSONObject objectFees) {

        // The loan exists even if parsing fails, but it is then left empty and the signature is
        // not given it.
        this.loan = new Loan();
        this.signature = signature;

        try {
            DetailFee detail = new DetailFee();
            detail.setSignPower(objectFees.getString("poderFirma"));
            detail.setOperationDate(objectFees.getString("fechaOperacion"));
            detail.setTotalAmortized(objectFees.getString("totalAmortizado"));
            detail.setTotalInterest(objectFees.getString("totalInteres"));
            detail.setTotalDebtInsurance(objectFees.getString("totalSegDesg"));
            detail.setTotalFees(objectFees.getString("totalGastosPortes"));
            detail.setTotalCompensatory(objectFees.getString("totalCompensatorio"));
            detail.setTotalLateInterest(objectFees.getString("totalIntMoratorio"));
            detail.setTotalCollectionFee(objectFees.getString("totalComCobranza"));
            detail.setTotalInstallment(objectFees.getString("totalMontoCuota"));

            JSONArray listDetails = objectFees.getJSONArray("listarDetCuotas");
            ArrayList<Fee> details = new ArrayList<>();
            for (int j=0; j < listDetails.length(); j++) {
                JSONObject objectCuota = listDetails.getJSONObject(j);
                // Each installment's JSON values go through the Fee setters exactly as paired
                // below, for example the due date through setFeeType and the installment number
                // through setCurrency, so code reading these fees has to use the same pairing.
                Fee f = new Fee();
                f.setFeeType(objectCuota.getString("fechaVencimiento"));
                f.setFeeName(objectCuota.getString("amortizaciones"));
                f.setAmount(objectCuota.getString("intereses"));
                f.setCurrency(objectCuota.getString("numeroCuota"));
                f.setFrequency(objectCuota.getString("gastosPortes"));
                f.setStartDate(objectCuota.getString("seguroDegravamen"));
                f.setRate(objectCuota.getString("interesCompensatorio"));
                f.setMinimum(objectCuota.getString("interesMoratorio"));
                f.setMaximum(objectCuota.getString("comisionCobranza"));
                f.setDueDate(objectCuota.getString("totalDetalle"));
                // Installments from this response are marked not refundable, while the paid ones
                // read by LoanPaymentsParser are marked refundable.
                f.setRefundable(false);
                details.add(f);
            }
            loan.setDetail(detail);
            loan.setFees(details);
            // Reached only when every key above was present; a missing key jumps to the catch and
            // leaves the signature without a loan.
            signature.setLoan(loan);

        } catch(Exception ex) {
            Log.e("ERROR", ex.getMessage(), ex);
        }
    }
}
