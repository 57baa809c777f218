/*
 * Describes one charge attached to a loan, with amounts, rate bounds, dates, a comment and four
 * flags, and carries it between Android components as a Parcelable. Values are stored as given,
 * with no parsing or validation. Besides the plain setters, a second group of setters with other
 * names (setAmortization, setInterest, setFeeNumber and so on) writes into the same fields, so two
 * setters can overwrite each other's value. Serialization writes fourteen strings, then four flag
 * bytes, and the Parcel constructor reads them back in that same order.
 */
package pe.jaldevo.netcash.domain.loan;

import android.os.Parcel;
import android.os.Parcelable;

public class Fee implements Parcelable {

    /**
     * All text fields are public and unvalidated; amounts, rates and dates stay in whatever text
     * form they were set with.
     */
    public String feeType;
    public String feeName;
    public String amount;
    public String currency;
    public String frequency;
    public String startDate;
    public String endDate;
    public String rate;
    public String minimum;
    public String maximum;
    public String dueDate;
    public String period;
    public String base;
    public String comment;
    /**
     * The four flags are serialized after all strings, one byte each, in the order exempt, waived,
     * refundable, active.
     */
    public boolean exempt;
    public boolean waived;
    public boolean refundable;
    public boolean active;

    /**
     * Leaves every string null and every flag false, for filling through setters or direct field
     * access.
     */
    public Fee() {
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getFeeName() {
        return feeName;
    }

    public String getMaximum() {
        return maximum;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getAmount() {
        return amount;
    }

    public String getRate() {
        return rate;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getBase() {
        return base;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getComment() {
        return comment;
    }

    public String getPeriod() {
        return period;
    }

    public String getDueDate() {
        return dueDate;
    }

    public boolean isWaived() {
        return waived;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isExempt() {
        return exempt;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(feeType);
        parcel.writeString(feeName);
        parcel.writeString(amount);
        parcel.writeString(currency);
        parcel.writeString(frequency);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(rate);
        parcel.writeString(minimum);
        parcel.writeString(maximum);
        parcel.writeString(dueDate);
        parcel.writeString(period);
        parcel.writeString(base);
        parcel.writeString(comment);
        // Each flag becomes 1 or 0; the matching readByte calls in the Parcel constructor turn any
        // non-zero byte back into true.
        parcel.writeByte((byte) (exempt ? 1 : 0));
        parcel.writeByte((byte) (waived ? 1 : 0));
        parcel.writeByte((byte) (refundable ? 1 : 0));
        parcel.writeByte((byte) (active ? 1 : 0));
    }

    public void setWaived(boolean waived) {
        this.waived = waived;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    /**
     * Loan uses this creator with createTypedArrayList to rebuild its fees and extraFees lists, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<Fee> CREATOR = new Creator<Fee>() {
        @Override
        public Fee createFromParcel(Parcel in) {
            return new Fee(in);
        }

        @Override
        public Fee[] newArray(int size) {
            return new Fee[size];
        }
    };

    /**
     * Mirrors writeToParcel read for read. Adding or reordering a field in only one of the two
     * methods misaligns every value after it.
     */
    public Fee(Parcel parcel) {
        this.feeType = parcel.readString();
        this.feeName = parcel.readString();
        this.amount = parcel.readString();
        this.currency = parcel.readString();
        this.frequency = parcel.readString();
        this.startDate = parcel.readString();
        this.endDate = parcel.readString();
        this.rate = parcel.readString();
        this.minimum = parcel.readString();
        this.maximum = parcel.readString();
        this.dueDate = parcel.readString();
        this.period = parcel.readString();
        this.base = parcel.readString();
        this.comment = parcel.readString();
        this.exempt = parcel.readByte() != 0;
        this.waived = parcel.readByte() != 0;
        this.refundable = parcel.readByte() != 0;
        this.active = parcel.readByte() != 0;
    }

    /**
     * setAmortization stores its argument in feeName, the same field setFeeName writes and
     * getFeeName returns, so whichever runs last wins.
     */
    public void setAmortization(String feeName) {
        this.feeName = feeName;
    }

    /**
     * setInterest writes amount, which getAmount then returns.
     */
    public void setInterest(String amount) {
        this.amount = amount;
    }

    /**
     * setFeeNumber writes currency, shared with setCurrency and getCurrency.
     */
    public void setFeeNumber(String currency) {
        this.currency = currency;
    }

    /**
     * setPostageExpenses writes frequency; setCreditLifeInsurance and setOtherInsurance below
     * write startDate and endDate in the same way.
     */
    public void setPostageExpenses(String frequency) {
        this.frequency = frequency;
    }

    public void setCreditLifeInsurance(String startDate) {
        this.startDate = startDate;
    }

    public void setOtherInsurance(String endDate) {
        this.endDate = endDate;
    }

    /**
     * setCompensatoryInterest, setDefaultInterest and setCollectionFee write rate, minimum and
     * maximum, which the plain getters of those names return.
     */
    public void setCompensatoryInterest(String rate) {
        this.rate = rate;
    }

    public void setDefaultInterest(String minimum) {
        this.minimum = minimum;
    }

    public void setCollectionFee(String maximum) {
        this.maximum = maximum;
    }

    /**
     * setDetailTotal writes dueDate, shared with setDueDate and getDueDate.
     */
    public void setDetailTotal(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * setSelected and setFirst write the exempt and waived flags, read back by isExempt and
     * isWaived.
     */
    public void setSelected(boolean exempt) {
        this.exempt = exempt;
    }

    public void setFirst(boolean waived) {
        this.waived = waived;
    }

    /**
     * setTotalFees writes period, shared with setPeriod and getPeriod.
     */
    public void setTotalFees(String period) {
        this.period = period;
    }

    /**
     * getReference and setReference are a second name for base, so they read and write the same
     * value as getBase and setBase.
     */
    public String getReference() {
        return base;
    }

    public void setReference(String base) {
        this.base = base;
    }
}
