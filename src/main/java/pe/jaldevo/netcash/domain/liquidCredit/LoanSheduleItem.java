/*
 * Holds one row of a loan repayment schedule as display text and passes it between Android
 * components as a Parcelable. Every amount and date is a String, so no arithmetic or formatting
 * happens here. Callers fill the fields through the setters or directly, since all fields are
 * public. writeToParcel and the Parcel constructor must stay in step: both handle the same eleven
 * strings in the same order, then the paid flag as a single byte.
 */
package pe.jaldevo.netcash.domain.liquidCredit;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanSheduleItem implements Parcelable {

    public String number;
    public String dueDate;
    public String capital;
    public String interest;
    public String insurance;
    public String fees;
    public String taxes;
    public String total;
    public String balance;
    /**
     * paid is the only non-text field; it travels as one byte, 1 for true and 0 for false.
     */
    public boolean paid;

    public String status;
    /**
     * currency has a setter but no getter here, yet it is still written to and read from the
     * parcel with the other strings.
     */
    public String currency;

    /**
     * Builds an empty item to be filled field by field; every string starts null and paid starts
     * false.
     */
    public LoanSheduleItem() {
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getInterest() {
        return interest;
    }

    public String getCapital() {
        return capital;
    }

    public String getStatus() {
        return status;
    }

    public String getFees() {
        return fees;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getTotal() {
        return total;
    }

    public String getTaxes() {
        return taxes;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getNumber() {
        return number;
    }

    public String getBalance() {
        return balance;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(number);
        parcel.writeString(dueDate);
        parcel.writeString(capital);
        parcel.writeString(interest);
        parcel.writeString(insurance);
        parcel.writeString(fees);
        parcel.writeString(taxes);
        parcel.writeString(total);
        parcel.writeString(balance);
        parcel.writeString(status);
        parcel.writeString(this.currency);
        // Written last, and read last by the Parcel constructor, which treats any non-zero byte as
        // true.
        parcel.writeByte((byte) (paid ? 1 : 0));
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Android finds the public static field named CREATOR by reflection to rebuild items and
     * arrays of items from a parcel.
     */
    public static final Creator<LoanSheduleItem> CREATOR = new Creator<LoanSheduleItem>() {
        @Override
        public LoanSheduleItem createFromParcel(Parcel in) {
            return new LoanSheduleItem(in);
        }

        @Override
        public LoanSheduleItem[] newArray(int size) {
            return new LoanSheduleItem[size];
        }
    };

    /**
     * Reads the values in exactly the order writeToParcel wrote them; one read out of place would
     * shift every later value into the wrong field.
     */
    public LoanSheduleItem(Parcel parcel) {
        this.number = parcel.readString();
        this.dueDate = parcel.readString();
        this.capital = parcel.readString();
        this.interest = parcel.readString();
        this.insurance = parcel.readString();
        this.fees = parcel.readString();
        this.taxes = parcel.readString();
        this.total = parcel.readString();
        this.balance = parcel.readString();
        this.status = parcel.readString();
        this.currency = parcel.readString();
        this.paid = parcel.readByte() != 0;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
