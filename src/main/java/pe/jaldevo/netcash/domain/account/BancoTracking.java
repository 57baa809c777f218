/*
 * Parcelable record of thirteen strings describing a bank account or transfer tracking entry,
 * passed between Android components. Every field starts as an empty string. The Parcel constructor
 * reads the fields back through setters or direct assignment. A second group of setters with
 * different names writes into the same fields as the first group.
 */
package pe.jaldevo.netcash.domain.account;

import android.os.Parcel;
import android.os.Parcelable;

public class BancoTracking implements Parcelable {

    public String accountNumber = "";

    public String currency = "";

    public String bank = "";

    public String branch = "";

    public String alias = "";

    public String holder = "";

    public String status = "";

    public String type = "";

    public String office = "";

    public String reference = "";
    /**
     * statusNumber, fee and feeCurrency are the last three values in the parcel.
     */
    public String statusNumber = "";
    public String fee = "";
    public String feeCurrency = "";

    public BancoTracking(){
    }

    public String getBranch() {
        return branch;
    }

    public String getBank() {
        return bank;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getOffice() {
        return office;
    }

    public String getStatus() {
        return status;
    }

    public String getReference() {
        return reference;
    }

    public String getType() {
        return type;
    }


    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Same effect as setHolder; both assign holder.
     */
    public void setHolderName(String holder) {
        this.holder = holder;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BancoTracking(Parcel in) {
        // A string written as null comes back as null and replaces the empty-string default.
        setAccountNumber( in.readString() );
        setCurrency( in.readString() );
        setBank( in.readString() );
        setBranch( in.readString() );
        // alias has no setter, so it is assigned directly.
        alias = in.readString();
        setHolderName(in.readString());
        setStatus(in.readString());
        setType(in.readString());
        setOffice( in.readString() );
        setReference( in.readString() );
        setStatusNumber( in.readString() );
        setFee( in.readString() );
        setFeeCurrency( in.readString() );
    }

    /**
     * CREATOR lets Parcel, Bundle and Intent extras rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<BancoTracking> CREATOR = new Creator<BancoTracking>() {
        @Override
        public BancoTracking createFromParcel(Parcel in) {
            return new BancoTracking(in);
        }

        @Override
        public BancoTracking[] newArray(int size) {
            return new BancoTracking[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order here and the read order in the Parcel constructor must match field by
        // field. Both sides handle thirteen strings, and a change on one side shifts every later
        // field.
        dest.writeString(accountNumber);
        dest.writeString(currency);
        dest.writeString(bank);
        dest.writeString(branch);
        dest.writeString(alias);
        dest.writeString(holder);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(office);
        dest.writeString(reference);
        dest.writeString(statusNumber);
        dest.writeString(fee);
        dest.writeString(feeCurrency);


    }

    /**
     * Stores its argument in accountNumber, so getAccountNumber returns it. The setters that
     * follow map the same way: amount currency to bank, amount to branch, date to status, time to
     * type, country to office, and destination intermediary to reference.
     */
    public void setBankName(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmountCurrency(String bank) {
        this.bank = bank;
    }

    public void setAmount(String branch) {
        this.branch = branch;
    }

    public void setDate(String status) {
        this.status = status;
    }

    public void setTime(String type) {
        this.type = type;
    }

    public void setCountry(String office) {
        this.office = office;
    }

    public void setDestinationIntermediary(String reference) {
        this.reference = reference;
    }

    public void setStatusNumber(String statusNumber) {
        this.statusNumber = statusNumber;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeCurrency(String feeCurrency) {
        this.feeCurrency = feeCurrency;
    }
}
