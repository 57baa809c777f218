/*
 * Carries one installment payment's amounts, dates, time and authorization data as strings and
 * passes them between Android components as a Parcelable. Several setters are synonyms that write
 * the same field, and several getters read one field under different names, so a value set through
 * any alias shows up through every matching getter. setProcessDate also overwrites operationDate,
 * which makes the relative order of setProcessDate, setOperationDate and setDate decide what
 * getDate reports. writeToParcel and the Parcel constructor share one field order.
 */
package pe.jaldevo.netcash.domain.loan;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailFee implements Parcelable {
    /**
     * The most shared field: setAmount, setTotalFeeAmount and setTotalInstallment write it, and
     * getAmount, getTotalInstallment, getDescription and getTotalValue11 all read it.
     */
    public String totalInstallment;
    public String operationDate;
    public String processTime;
    public String authorizerNumber;
    public String signPower;
    public String paymentIndicator;
    public String totalOtherInsurance;
    public String totalAmortized;
    public String totalInterest;
    public String totalCompensatory;
    public String totalLateInterest;
    public String totalCollectionFee;
    public String totalDebtInsurance;
    public String totalFees;
    /**
     * installmentNumber has a setter but no getter here; it is reached through the public field
     * and is parceled.
     */
    public String installmentNumber;
    /**
     * Kept apart from operationDate, so the value given to setProcessDate survives even if setDate
     * or setOperationDate later replaces operationDate.
     */
    public String processDate;

    public DetailFee() {
    }

    public String getAmount() {
        return totalInstallment;
    }

    public String getTotalInstallment() {
        return totalInstallment;
    }

    /**
     * Returns totalInstallment, the same value as getAmount, not a separate text field.
     */
    public String getDescription() {
        return totalInstallment;
    }

    public String getDate() {
        return operationDate;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public String getHour() {
        return processTime;
    }

    public String getRequestNumber() {
        return authorizerNumber;
    }

    public String getSignFlag() {
        return signPower;
    }

    public String getType() {
        return paymentIndicator;
    }

    public String getExtraFeeInfo() {
        return totalOtherInsurance;
    }

    /**
     * The getTotalValueN getters expose the totals as positions 3 to 11; getTotalValue9 and
     * getExtraFeeInfo both read totalOtherInsurance, and getTotalValue11 repeats getAmount.
     */
    public String getTotalValue3() {
        return totalAmortized;
    }

    public String getTotalValue4() {
        return totalInterest;
    }

    public String getTotalValue5() {
        return totalCompensatory;
    }

    public String getTotalValue6() {
        return totalLateInterest;
    }

    public String getTotalValue7() {
        return totalCollectionFee;
    }

    public String getTotalValue8() {
        return totalDebtInsurance;
    }

    public String getTotalValue9() {
        return totalOtherInsurance;
    }

    public String getTotalValue10() {
        return totalFees;
    }

    public String getTotalValue11() {
        return totalInstallment;
    }

    public void setAuthorizerNumber(String authorizerNumber) {
        this.authorizerNumber = authorizerNumber;
    }

    public void setInstallmentNumber(String installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public void setPaymentIndicator(String paymentIndicator) {
        this.paymentIndicator = paymentIndicator;
    }

    /**
     * Synonym of setPaymentIndicator; whichever of the two runs last decides what getType returns.
     */
    public void setPaymentStatus(String paymentIndicator) {
        this.paymentIndicator = paymentIndicator;
    }

    /**
     * Order matters: setDate a then setProcessDate b leaves getDate at b, while setProcessDate b
     * then setDate a gives getDate a with processDate still b.
     */
    public void setProcessDate(String processDate) {
        this.processDate = processDate;
        // the payment's detail screen shows it as getDate, beside getHour
        this.operationDate = processDate;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public void setSignPower(String signPower) {
        this.signPower = signPower;
    }

    /**
     * setSignPower and setSigningPower both write signPower, which getSignFlag reads back.
     */
    public void setSigningPower(String signPower) {
        this.signPower = signPower;
    }

    public void setTotalAmortized(String totalAmortized) {
        this.totalAmortized = totalAmortized;
    }

    public void setTotalCollectionFee(String totalCollectionFee) {
        this.totalCollectionFee = totalCollectionFee;
    }

    public void setTotalCompensatory(String totalCompensatory) {
        this.totalCompensatory = totalCompensatory;
    }

    /**
     * These setters come in pairs that share a field: setTotalCreditLifeInsurance and
     * setTotalDebtInsurance, setTotalDefaultInterest and setTotalLateInterest,
     * setTotalPostageExpenses and setTotalFees, so input under either name lands in the same
     * place.
     */
    public void setTotalCreditLifeInsurance(String totalDebtInsurance) {
        this.totalDebtInsurance = totalDebtInsurance;
    }

    public void setTotalDebtInsurance(String totalDebtInsurance) {
        this.totalDebtInsurance = totalDebtInsurance;
    }

    public void setTotalDefaultInterest(String totalLateInterest) {
        this.totalLateInterest = totalLateInterest;
    }

    public void setTotalLateInterest(String totalLateInterest) {
        this.totalLateInterest = totalLateInterest;
    }

    public void setTotalFeeAmount(String totalInstallment) {
        this.totalInstallment = totalInstallment;
    }

    public void setTotalInstallment(String totalInstallment) {
        this.totalInstallment = totalInstallment;
    }

    public void setTotalFees(String totalFees) {
        this.totalFees = totalFees;
    }

    public void setTotalPostageExpenses(String totalFees) {
        this.totalFees = totalFees;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    public void setTotalOtherInsurance(String totalOtherInsurance) {
        this.totalOtherInsurance = totalOtherInsurance;
    }

    public void setAmount(String totalInstallment) {
        this.totalInstallment = totalInstallment;
    }

    public void setDate(String operationDate) {
        this.operationDate = operationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalInstallment);
        dest.writeString(operationDate);
        dest.writeString(processTime);
        dest.writeString(authorizerNumber);
        dest.writeString(signPower);
        dest.writeString(paymentIndicator);
        dest.writeString(totalOtherInsurance);
        dest.writeString(totalAmortized);
        dest.writeString(totalInterest);
        dest.writeString(totalCompensatory);
        dest.writeString(totalLateInterest);
        dest.writeString(totalCollectionFee);
        dest.writeString(totalDebtInsurance);
        dest.writeString(totalFees);
        dest.writeString(installmentNumber);
        dest.writeString(processDate);
    }

    /**
     * operationDate is restored from its own slot, not copied from processDate, so a date set
     * after setProcessDate survives the round trip unchanged.
     */
    protected DetailFee(Parcel in) {
        totalInstallment = in.readString();
        operationDate = in.readString();
        processTime = in.readString();
        authorizerNumber = in.readString();
        signPower = in.readString();
        paymentIndicator = in.readString();
        totalOtherInsurance = in.readString();
        totalAmortized = in.readString();
        totalInterest = in.readString();
        totalCompensatory = in.readString();
        totalLateInterest = in.readString();
        totalCollectionFee = in.readString();
        totalDebtInsurance = in.readString();
        totalFees = in.readString();
        installmentNumber = in.readString();
        processDate = in.readString();
    }

    /**
     * The Android framework finds this field by name to rebuild DetailFee objects and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<DetailFee> CREATOR = new Parcelable.Creator<DetailFee>() {
        @Override
        public DetailFee createFromParcel(Parcel in) {
            return new DetailFee(in);
        }

        @Override
        public DetailFee[] newArray(int size) {
            return new DetailFee[size];
        }
    };
}
