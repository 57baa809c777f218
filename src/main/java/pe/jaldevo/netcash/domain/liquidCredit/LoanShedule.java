/*
 * Holds a loan summary and passes it between Android components as a Parcelable. The summary
 * covers capital, fee, insurance and interest totals, rates, dates and account data, all as
 * strings, plus a list of LoanSheduleItem rows. Callers fill it through setters or the public
 * fields and read it back through getters with display-style names, several of which read one
 * shared field. A Parcel carries no field names, so writeToParcel and the Parcel constructor must
 * handle the fields in the same order. CREATOR rebuilds instances from that stream.
 */
package pe.jaldevo.netcash.domain.liquidCredit;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class LoanShedule implements Parcelable {
    /**
     * Amounts, dates and rates are kept exactly as the strings given; nothing here parses or
     * checks them, so formatting and arithmetic belong to callers.
     */
    public String pendingCapital;
    public String initialCapital;
    public String totalFees;
    public String currency;
    public String description;
    public String dueDate;
    public String issueDate;
    public String totalInsurance;
    public String totalInterest;
    /**
     * setItems stores the caller's list reference and getItems returns it as is, so mutating the
     * returned list changes this schedule too; it stays null until set or unparceled.
     */
    public ArrayList<LoanSheduleItem> items;
    public String accountNumber;
    public String totalOtherInsurance;
    public String tceaReference;
    public String remaining;
    public String interestRate;
    public String lateInterestRate;
    public String total;
    public String totalAmortized;
    /**
     * alias, interestDescription and maxFlag have setters but no getters here; they are read
     * through the public fields and still travel in the Parcel.
     */
    public String alias;
    public String interestDescription;
    public String maxFlag;

    public LoanShedule() {
    }

    public String getAmount() {
        return pendingCapital;
    }

    /**
     * getAmountBlue and getSecondaryAmount both read initialCapital, so one setInitialCapital call
     * changes both.
     */
    public String getAmountBlue() {
        return initialCapital;
    }

    public String getSecondaryAmount() {
        return initialCapital;
    }

    public String getCommission() {
        return totalFees;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDetail() {
        return description;
    }

    public String getExpirationDate() {
        return dueDate;
    }

    public String getFormalizationDate() {
        return issueDate;
    }

    /**
     * getInsurance and getInsuranceRelief both return totalInsurance and can never differ.
     */
    public String getInsurance() {
        return totalInsurance;
    }

    public String getInsuranceRelief() {
        return totalInsurance;
    }

    public String getInterest() {
        return totalInterest;
    }

    public ArrayList<LoanSheduleItem> getItems() {
        return items;
    }

    public String getLinkedAccount() {
        return accountNumber;
    }

    /**
     * Three getters read totalOtherInsurance: this one, getOtherInsuranceType and getValue7.
     */
    public String getOtherInsurance() {
        return totalOtherInsurance;
    }

    public String getOtherInsuranceType() {
        return totalOtherInsurance;
    }

    public String getTcea() {
        return tceaReference;
    }

    /**
     * The value comes from setRemaining, not from setTceaReference, which feeds getTcea instead.
     */
    public String getTceaType() {
        return remaining;
    }

    public String getTea() {
        return interestRate;
    }

    public String getTim() {
        return lateInterestRate;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The numbered getters mostly repeat totals exposed elsewhere: getValue5 equals getInterest,
     * getValue6 equals getCommission, getValue7 equals getOtherInsurance and getValue9 equals
     * getTotal; only getValue4 reads a field, totalAmortized, that no other getter exposes.
     */
    public String getValue4() {
        return totalAmortized;
    }

    public String getValue5() {
        return totalInterest;
    }

    public String getValue6() {
        return totalFees;
    }

    public String getValue7() {
        return totalOtherInsurance;
    }

    public String getValue9() {
        return total;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setInitialCapital(String initialCapital) {
        this.initialCapital = initialCapital;
    }

    public void setInterestDescription(String interestDescription) {
        this.interestDescription = interestDescription;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setItems(ArrayList<LoanSheduleItem> items) {
        this.items = items;
    }

    public void setLateInterestRate(String lateInterestRate) {
        this.lateInterestRate = lateInterestRate;
    }

    public void setMaxFlag(String maxFlag) {
        this.maxFlag = maxFlag;
    }

    public void setPendingCapital(String pendingCapital) {
        this.pendingCapital = pendingCapital;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }

    public void setTceaReference(String tceaReference) {
        this.tceaReference = tceaReference;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalAmortized(String totalAmortized) {
        this.totalAmortized = totalAmortized;
    }

    public void setTotalFees(String totalFees) {
        this.totalFees = totalFees;
    }

    public void setTotalInsurance(String totalInsurance) {
        this.totalInsurance = totalInsurance;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    public void setTotalOtherInsurance(String totalOtherInsurance) {
        this.totalOtherInsurance = totalOtherInsurance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pendingCapital);
        dest.writeString(initialCapital);
        dest.writeString(totalFees);
        dest.writeString(currency);
        dest.writeString(description);
        dest.writeString(dueDate);
        dest.writeString(issueDate);
        dest.writeString(totalInsurance);
        dest.writeString(totalInterest);
        // The list is written as a length followed by each element's own writeToParcel; a null
        // list is written as length -1 and read back as null, while an empty list comes back
        // empty.
        dest.writeTypedList(items);
        dest.writeString(accountNumber);
        dest.writeString(totalOtherInsurance);
        dest.writeString(tceaReference);
        dest.writeString(remaining);
        dest.writeString(interestRate);
        dest.writeString(lateInterestRate);
        dest.writeString(total);
        dest.writeString(totalAmortized);
        dest.writeString(alias);
        dest.writeString(interestDescription);
        dest.writeString(maxFlag);
    }

    /**
     * Called through CREATOR and must mirror writeToParcel exactly; for example, if maxFlag were
     * read before alias, each would silently receive the other's value.
     */
    protected LoanShedule(Parcel in) {
        pendingCapital = in.readString();
        initialCapital = in.readString();
        totalFees = in.readString();
        currency = in.readString();
        description = in.readString();
        dueDate = in.readString();
        issueDate = in.readString();
        totalInsurance = in.readString();
        totalInterest = in.readString();
        // Needs LoanSheduleItem.CREATOR to rebuild each row, so that class must keep its own
        // matching write and read order.
        items = in.createTypedArrayList(LoanSheduleItem.CREATOR);
        accountNumber = in.readString();
        totalOtherInsurance = in.readString();
        tceaReference = in.readString();
        remaining = in.readString();
        interestRate = in.readString();
        lateInterestRate = in.readString();
        total = in.readString();
        totalAmortized = in.readString();
        alias = in.readString();
        interestDescription = in.readString();
        maxFlag = in.readString();
    }

    /**
     * The Android framework finds this public static field by its exact name to rebuild
     * LoanShedule objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<LoanShedule> CREATOR = new Parcelable.Creator<LoanShedule>() {
        @Override
        public LoanShedule createFromParcel(Parcel in) {
            return new LoanShedule(in);
        }

        @Override
        public LoanShedule[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new LoanShedule[size];
        }
    };
}
