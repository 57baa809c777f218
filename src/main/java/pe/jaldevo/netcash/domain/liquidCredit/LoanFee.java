/*
 * Holds the fee schedule of a loan: principal, interest and charge totals, rates, dates and a list
 * of instalment items. It is filled by setters and passed as a Parcelable. Many getters read
 * fields whose names differ from their own, and some fields are read by more than one getter.
 * writeToParcel and the Parcel constructor handle the twenty strings and the item list in one
 * shared order. The list sits in ninth place on both sides.
 */
package pe.jaldevo.netcash.domain.liquidCredit;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class LoanFee implements Parcelable {
    public String pendingPrincipal;
    public String initialPrincipal;
    public String currency;
    public String totalCharges;
    public String totalExpenses;
    public String totalInterest;
    public String totalCompensatoryInterest;
    public String totalDefaultInterest;
    /**
     * The instalments are written with writeTypedList and read with createTypedArrayList, so
     * LoanFeeItem must be Parcelable and expose a CREATOR.
     */
    public ArrayList<LoanFeeItem> items;
    public String debitAccount;
    public String dueDate;
    public String formalizationDate;
    public String interestRate;
    public String defaultInterestRate;
    public String totalPrincipal;
    public String totalLateInterest;
    public String total;
    public String interestDescription;
    public String loanDescription;
    public String referentialTcea;
    public String remainder;

    /**
     * Leaves every field, including items, null until a setter or a direct assignment fills it.
     */
    public LoanFee() {
    }

    /**
     * Returns pendingPrincipal, the principal still owed.
     */
    public String getAmount() {
        return pendingPrincipal;
    }

    /**
     * Returns initialPrincipal.
     */
    public String getBlueAmount() {
        return initialPrincipal;
    }

    public String getCurrency() {
        return currency;
    }

    public String getReference() {
        return currency;
    }

    /**
     * Returns totalCharges, the same field read by getPaymentAmount.
     */
    public String getCommission() {
        return totalCharges;
    }

    /**
     * Returns totalExpenses.
     */
    public String getCommissionCob() {
        return totalExpenses;
    }

    /**
     * Returns totalInterest, the same field read by getPeriod.
     */
    public String getInterest() {
        return totalInterest;
    }

    /**
     * Returns totalCompensatoryInterest, the same field read by getPayDay.
     */
    public String getInterestsCompensation() {
        return totalCompensatoryInterest;
    }

    /**
     * Returns totalDefaultInterest. It is separate from totalLateInterest, which has its own
     * setter.
     */
    public String getInterestsMoratorium() {
        return totalDefaultInterest;
    }

    /**
     * Returns the stored list itself. Edits made by the caller change this object's items.
     */
    public ArrayList<LoanFeeItem> getItems() {
        return items;
    }

    public String getName() {
        return debitAccount;
    }

    public String getLabel() {
        return dueDate;
    }

    public String getFormalization() {
        return formalizationDate;
    }

    /**
     * Returns interestRate.
     */
    public String getTea() {
        return interestRate;
    }

    /**
     * Returns defaultInterestRate.
     */
    public String getTim() {
        return defaultInterestRate;
    }

    public String getTerm() {
        return totalPrincipal;
    }

    public String getPeriod() {
        return totalInterest;
    }

    public String getPayDay() {
        return totalCompensatoryInterest;
    }

    public String getMaturityDate() {
        return totalLateInterest;
    }

    public String getPaymentAmount() {
        return totalCharges;
    }

    /**
     * Returns total as stored. Nothing here sums the component totals.
     */
    public String getTotal() {
        return total;
    }

    /**
     * Returns loanDescription. interestDescription, referentialTcea and remainder have setters but
     * no getters, and are read through the public fields.
     */
    public String getDetail() {
        return loanDescription;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public void setDefaultInterestRate(String defaultInterestRate) {
        this.defaultInterestRate = defaultInterestRate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setFormalizationDate(String formalizationDate) {
        this.formalizationDate = formalizationDate;
    }

    public void setInitialPrincipal(String initialPrincipal) {
        this.initialPrincipal = initialPrincipal;
    }

    public void setInterestDescription(String interestDescription) {
        this.interestDescription = interestDescription;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    /**
     * Keeps the caller's list reference without copying it, so the caller and this object share
     * one list.
     */
    public void setItems(ArrayList<LoanFeeItem> items) {
        this.items = items;
    }

    public void setLoanDescription(String loanDescription) {
        this.loanDescription = loanDescription;
    }

    public void setPendingPrincipal(String pendingPrincipal) {
        this.pendingPrincipal = pendingPrincipal;
    }

    public void setReferentialTcea(String referentialTcea) {
        this.referentialTcea = referentialTcea;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalCharges(String totalCharges) {
        this.totalCharges = totalCharges;
    }

    public void setTotalCompensatoryInterest(String totalCompensatoryInterest) {
        this.totalCompensatoryInterest = totalCompensatoryInterest;
    }

    public void setTotalDefaultInterest(String totalDefaultInterest) {
        this.totalDefaultInterest = totalDefaultInterest;
    }

    public void setTotalExpenses(String totalExpenses) {
        this.totalExpenses = totalExpenses;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    public void setTotalLateInterest(String totalLateInterest) {
        this.totalLateInterest = totalLateInterest;
    }

    public void setTotalPrincipal(String totalPrincipal) {
        this.totalPrincipal = totalPrincipal;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds only strings and the nested items, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pendingPrincipal);
        dest.writeString(initialPrincipal);
        dest.writeString(currency);
        dest.writeString(totalCharges);
        dest.writeString(totalExpenses);
        dest.writeString(totalInterest);
        dest.writeString(totalCompensatoryInterest);
        dest.writeString(totalDefaultInterest);
        // A null items list is written as a null marker, and createTypedArrayList returns null for
        // it on the read side.
        dest.writeTypedList(items);
        dest.writeString(debitAccount);
        dest.writeString(dueDate);
        dest.writeString(formalizationDate);
        dest.writeString(interestRate);
        dest.writeString(defaultInterestRate);
        dest.writeString(totalPrincipal);
        dest.writeString(totalLateInterest);
        dest.writeString(total);
        dest.writeString(interestDescription);
        dest.writeString(loanDescription);
        dest.writeString(referentialTcea);
        dest.writeString(remainder);
    }

    /**
     * Reads in exactly the write order, with the item list in ninth position. Moving that line
     * would misread every later string.
     */
    protected LoanFee(Parcel in) {
        pendingPrincipal = in.readString();
        initialPrincipal = in.readString();
        currency = in.readString();
        totalCharges = in.readString();
        totalExpenses = in.readString();
        totalInterest = in.readString();
        totalCompensatoryInterest = in.readString();
        totalDefaultInterest = in.readString();
        // Uses LoanFeeItem.CREATOR to rebuild each instalment into a new ArrayList.
        items = in.createTypedArrayList(LoanFeeItem.CREATOR);
        debitAccount = in.readString();
        dueDate = in.readString();
        formalizationDate = in.readString();
        interestRate = in.readString();
        defaultInterestRate = in.readString();
        totalPrincipal = in.readString();
        totalLateInterest = in.readString();
        total = in.readString();
        interestDescription = in.readString();
        loanDescription = in.readString();
        referentialTcea = in.readString();
        remainder = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a LoanFee and newArray for typed arrays of them.
     */
    public static final Parcelable.Creator<LoanFee> CREATOR = new Parcelable.Creator<LoanFee>() {
        @Override
        public LoanFee createFromParcel(Parcel in) {
            return new LoanFee(in);
        }

        @Override
        public LoanFee[] newArray(int size) {
            return new LoanFee[size];
        }
    };
}
