/*
 * Holds one account's bank, number, type, holder, alias and currency and passes them through an
 * Android Parcel. The Parcel constructor reads the six strings in the order writeToParcel writes
 * them, so both must change together. The five-argument constructor fills currency from the same
 * argument as accountType, while a parcel copy keeps whatever currency was written. Several
 * getters are aliases for accountNumber or accountType.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferAccount implements Parcelable {

    /**
     * bankName and holderName have no setter methods; the constructors fill them.
     */
    public String bankName;
    public String accountNumber;
    public String accountType;
    public String holderName;
    public String alias;
    public String currency;

    public TransferAccount(Parcel in) {
        this.bankName = in.readString();
        this.accountNumber = in.readString();
        this.accountType = in.readString();
        this.holderName = in.readString();
        this.alias = in.readString();
        this.currency = in.readString();
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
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

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(this.bankName);
        out.writeString(this.accountNumber);
        out.writeString(this.accountType);
        out.writeString(this.holderName);
        out.writeString(this.alias);
        out.writeString(this.currency);
    }

    public static final Parcelable.Creator<TransferAccount> CREATOR = new Parcelable.Creator<TransferAccount>() {
        @Override
        public TransferAccount createFromParcel(Parcel in) { return new TransferAccount(in); }
        @Override
        public TransferAccount[] newArray(int size) {
            return new TransferAccount[size];
        }
    };

    /**
     * Arguments are stored by position, whatever their names say. The third goes to accountType
     * and currency, the fourth to holderName and the fifth to alias.
     */
    public TransferAccount(String bank, String number, String accName, String accAlias, String accType) {
        this.bankName = bank;
        this.accountNumber = number;
        this.accountType = accName;
        // The account pickers of the credit screens show it as getCurrency.
        this.currency = accName;
        this.holderName = accAlias;
        this.alias = accType;
    }

    @Override
    public int describeContents() { return 0; }

    public String getAccountId() {
        // getAccountId, getId, getNumber and getDescription all return accountNumber, and
        // getProductName and getCode return accountType, so changing one field changes every
        // alias.
        return accountNumber;
    }

    public String getId() {
        return accountNumber;
    }

    public String getNumber() {
        return accountNumber;
    }

    public String getDescription() {
        return accountNumber;
    }

    public String getProductName() {
        return accountType;
    }

    public String getCode() {
        return accountType;
    }
}
