/*
 * Represents a loan account summary, with identifiers, dates, term, payment amounts, a DetailFee
 * and two lists of Fee, and makes it Parcelable so a whole loan, nested objects included, can pass
 * between Android components. Most members are plain accessors, several with other names that
 * reach the same field (setAmount and balance, setLoanNumber and accountNumber, getInfo and
 * getInstallment and detail). getRate is the exception: it rewrites rate as a whole number and
 * then appends a percent sign. writeToParcel and the Parcel constructor share one field order,
 * nested objects included.
 */
package pe.jaldevo.netcash.domain.loan;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

public class Loan implements Parcelable {

    public String accountNumber;
    public String currency;
    public String branch;
    public String openDate;
    public String endDate;
    public String term;
    public String rateText;
    public String dueDate;
    public String installments;
    public String monthlyPayment;
    public String balance;
    /**
     * Serialized as a nested Parcelable, so DetailFee must itself implement Parcelable; it is read
     * back through DetailFee's class loader.
     */
    public DetailFee detail;
    /**
     * fees and extraFees go out as typed lists and come back through Fee.CREATOR, so each element
     * is written without its class name.
     */
    public ArrayList<Fee> fees;
    public ArrayList<Fee> extraFees;
    public boolean approved;
    public String scheduleType;
    public String signatureFlag;
    public String rate;
    /**
     * description, linkedAccount and insuranceIndicator start as empty strings, but the Parcel
     * constructor replaces them with whatever was written, null included.
     */
    public String description = "";
    public String linkedAccount = "";
    public String insuranceIndicator = "";

    public Loan() {

    }
    public void setRateText(String rateText) {
        this.rateText = rateText;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setFees(ArrayList<Fee> fees) {
        this.fees = fees;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setInstallments(String installments) {
        this.installments = installments;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setExtraFees(ArrayList<Fee> extraFees) {
        this.extraFees = extraFees;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSignatureFlag(String signatureFlag) {
        this.signatureFlag = signatureFlag;
    }

    public String getTerm() {
        return term;
    }

    public String getBalance() {
        return balance;
    }

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public DetailFee getDetail() {
        return detail;
    }

    public String getRateText() {
        return rateText;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public ArrayList<Fee> getFees() {
        return fees;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBranch() {
        return branch;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Floors the numeric text and stores the result back in rate, so the change lasts and later
     * parcel writes carry the whole number. For example "7.85" parses to 7.85, floors to 7.0,
     * becomes "7", and the method returns "7%"; "-2.5" gives "-3%". A second call gives the same
     * result because "7" parses back to 7. If rate is null or not numeric, the exception is logged
     * and the text is returned unchanged with "%" appended.
     */
    public String getRate() {
        try {
            rate = "" + ((int) Math.floor(Double.parseDouble(rate)));
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        return rate + "%";
    }

    public ArrayList<Fee> getExtraFees() {
        return extraFees;
    }

    public String getDescription() {
        return description;
    }

    public String getSignatureFlag() {
        return signatureFlag;
    }

    public boolean isApproved() {
        return approved;
    }

    /**
     * Calling equalsIgnoreCase on the literal means a null signatureFlag gives false instead of
     * throwing; "S" and "s" both count as signed.
     */
    public boolean isSigned() {
        return "S".equalsIgnoreCase(signatureFlag);
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setDetail(DetailFee detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(accountNumber);
        parcel.writeString(currency);
        parcel.writeString(branch);
        parcel.writeString(openDate);
        parcel.writeString(endDate);
        parcel.writeString(term);
        parcel.writeString(rateText);
        parcel.writeString(dueDate);
        parcel.writeString(installments);
        parcel.writeString(monthlyPayment);
        parcel.writeString(balance);
        // writeParcelable records the class name before the object, so readParcelable can find
        // DetailFee's creator on the other side.
        parcel.writeParcelable(detail, i);
        // writeTypedList writes the element count and then each Fee's own fields; it pairs with
        // createTypedArrayList and Fee.CREATOR when reading.
        parcel.writeTypedList(fees);
        parcel.writeTypedList(extraFees);
        // approved is stored as one byte between the fee lists and scheduleType; the reader turns
        // any non-zero byte into true.
        parcel.writeByte((byte) (approved ? 1 : 0));
        parcel.writeString(scheduleType);
        parcel.writeString(signatureFlag);
        parcel.writeString(rate);
        parcel.writeString(description);
        parcel.writeString(this.linkedAccount);
        parcel.writeString(this.insuranceIndicator);
    }

    public static final Creator<Loan> CREATOR = new Creator<Loan>() {
        @Override
        public Loan createFromParcel(Parcel in) {
            return new Loan(in);
        }

        @Override
        public Loan[] newArray(int size) {
            return new Loan[size];
        }
    };

    /**
     * Reads every field back in the order writeToParcel wrote it, nested DetailFee and Fee lists
     * included.
     */
    public Loan(Parcel parcel) {
        this.accountNumber = parcel.readString();
        this.currency = parcel.readString();
        this.branch = parcel.readString();
        this.openDate = parcel.readString();
        this.endDate = parcel.readString();
        this.term = parcel.readString();
        this.rateText = parcel.readString();
        this.dueDate = parcel.readString();
        this.installments = parcel.readString();
        this.monthlyPayment = parcel.readString();
        this.balance = parcel.readString();
        // The class loader must be one that can see DetailFee, or the nested object cannot be
        // rebuilt.
        this.detail = parcel.readParcelable(DetailFee.class.getClassLoader());
        this.fees = parcel.createTypedArrayList(Fee.CREATOR);
        this.extraFees = parcel.createTypedArrayList(Fee.CREATOR);
        this.approved = parcel.readByte() != 0;
        this.scheduleType = parcel.readString();
        this.signatureFlag = parcel.readString();
        this.rate = parcel.readString();
        this.description = parcel.readString();
        this.linkedAccount = parcel.readString();
        this.insuranceIndicator = parcel.readString();
    }

    /**
     * getInfo and getInstallment return the same detail object as getDetail.
     */
    public DetailFee getInfo() {
        return detail;
    }

    public DetailFee getInstallment() {
        return detail;
    }

    /**
     * setDetailFee writes the same detail field as setDetail.
     */
    public void setDetailFee(DetailFee detail) {
        this.detail = detail;
    }

    /**
     * setAmount writes balance, which getBalance returns.
     */
    public void setAmount(String balance) {
        this.balance = balance;
    }

    /**
     * setLoanNumber writes accountNumber, shared with setAccountNumber and getAccountNumber.
     */
    public void setLoanNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * setFeesToPay writes installments, the same field as setInstallments.
     */
    public void setFeesToPay(String installments) {
        this.installments = installments;
    }

    public void setLinkedAccount(String linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    public void setInsuranceIndicator(String insuranceIndicator) {
        this.insuranceIndicator = insuranceIndicator;
    }
}
