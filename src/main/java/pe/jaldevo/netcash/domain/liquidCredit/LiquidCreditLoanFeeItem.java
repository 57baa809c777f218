/*
 * Holds one instalment of a credit loan as strings, filled by setters and passed as a Parcelable.
 * Several getters use names that differ from the field they read. writeToParcel and the Parcel
 * constructor handle the seven fields in one shared order.
 */
package pe.jaldevo.netcash.domain.liquidCredit;

import android.os.Parcel;
import android.os.Parcelable;

public class LiquidCreditLoanFeeItem implements Parcelable {
    public String amount;
    public String currency;
    public String dueDate;
    public String installmentNumber;
    public String creditLineAccount;
    public String loanNumber;
    public String installmentStatus;

    /**
     * Leaves every field null until a setter or a direct assignment fills it.
     */
    public LiquidCreditLoanFeeItem() {
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns dueDate. The getter name does not match the field name.
     */
    public String getDate() {
        return dueDate;
    }

    /**
     * Returns installmentNumber, not a separate detail field.
     */
    public String getDetail() {
        return installmentNumber;
    }

    /**
     * Returns creditLineAccount, the account of the credit line.
     */
    public String getFastCash() {
        return creditLineAccount;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    /**
     * Returns installmentStatus, as stored by setInstallmentStatus.
     */
    public String getOverdueStatus() {
        return installmentStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreditLineAccount(String creditLineAccount) {
        this.creditLineAccount = creditLineAccount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setInstallmentNumber(String installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public void setInstallmentStatus(String installmentStatus) {
        this.installmentStatus = installmentStatus;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    @Override
    public int describeContents() {
        // Zero: only strings are parceled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these seven strings back in the same order. A null field is
        // written and restored as null.
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeString(dueDate);
        dest.writeString(installmentNumber);
        dest.writeString(creditLineAccount);
        dest.writeString(loanNumber);
        dest.writeString(installmentStatus);
    }

    /**
     * Matches the write order line for line. Reordering either side would swap values such as
     * amount and currency.
     */
    protected LiquidCreditLoanFeeItem(Parcel in) {
        amount = in.readString();
        currency = in.readString();
        dueDate = in.readString();
        installmentNumber = in.readString();
        creditLineAccount = in.readString();
        loanNumber = in.readString();
        installmentStatus = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instalments and typed arrays of them from a parcel.
     */
    public static final Parcelable.Creator<LiquidCreditLoanFeeItem> CREATOR = new Parcelable.Creator<LiquidCreditLoanFeeItem>() {
        @Override
        public LiquidCreditLoanFeeItem createFromParcel(Parcel in) {
            return new LiquidCreditLoanFeeItem(in);
        }

        @Override
        public LiquidCreditLoanFeeItem[] newArray(int size) {
            return new LiquidCreditLoanFeeItem[size];
        }
    };
}
