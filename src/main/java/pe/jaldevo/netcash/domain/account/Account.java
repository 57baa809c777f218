/*
 * Holds one account's identifiers and balances as strings and passes them between Android
 * components as a Parcelable. Setters or direct field writes fill the values. Some getters expose
 * the same field under a second name. writeToParcel and the Parcel constructor handle all nine
 * fields in one fixed order, and CREATOR rebuilds instances from that order. A new field must
 * therefore be added at the same position in both methods.
 */
package pe.jaldevo.netcash.domain.account;

import android.os.Parcel;
import android.os.Parcelable;

public class Account implements Parcelable {
    public String accountNumber;
    public String accountType;
    public String currency;
    public String balance;
    public String accountingBalance;
    public String accountingBalanceCurrency;
    public String interbankAccount;
    public String viewMovementsPermission;
    public String retainedBalance;

    /**
     * Leaves every field null. Callers fill the public fields directly or through the setters.
     */
    public Account() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Reads the same field as getAccountNumber, so both names always agree.
     */
    public String getNumber() {
        return accountNumber;
    }

    /**
     * Returns balance, the same value as getBalance. It pairs with currency through
     * getAvailableCurrency.
     */
    public String getAvailableAmount() {
        return balance;
    }

    public String getAvailableCurrency() {
        return currency;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Returns accountingBalance, whose currency is held separately in accountingBalanceCurrency
     * and read through getCountableCurrency, not in currency.
     */
    public String getCountableAmount() {
        return accountingBalance;
    }

    public String getCountableCurrency() {
        return accountingBalanceCurrency;
    }

    public String getInterbankAccount() {
        return interbankAccount;
    }

    public String getType() {
        return accountType;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountingBalance(String accountingBalance) {
        this.accountingBalance = accountingBalance;
    }

    public void setAccountingBalanceCurrency(String accountingBalanceCurrency) {
        this.accountingBalanceCurrency = accountingBalanceCurrency;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setInterbankAccount(String interbankAccount) {
        this.interbankAccount = interbankAccount;
    }

    /**
     * viewMovementsPermission and retainedBalance have setters but no getters. They are still read
     * through the public fields and carried through the parcel.
     */
    public void setViewMovementsPermission(String viewMovementsPermission) {
        this.viewMovementsPermission = viewMovementsPermission;
    }

    public void setRetainedBalance(String retainedBalance) {
        this.retainedBalance = retainedBalance;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the round trip.
        dest.writeString(accountNumber);
        dest.writeString(accountType);
        dest.writeString(currency);
        dest.writeString(balance);
        dest.writeString(accountingBalance);
        dest.writeString(accountingBalanceCurrency);
        dest.writeString(interbankAccount);
        dest.writeString(viewMovementsPermission);
        dest.writeString(retainedBalance);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. A swapped line would shift
     * each later value into the wrong field.
     */
    protected Account(Parcel in) {
        accountNumber = in.readString();
        accountType = in.readString();
        currency = in.readString();
        balance = in.readString();
        accountingBalance = in.readString();
        accountingBalanceCurrency = in.readString();
        interbankAccount = in.readString();
        viewMovementsPermission = in.readString();
        retainedBalance = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an Account and newArray when it needs a typed
     * array of them.
     */
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
