/*
 * Holds one saved interbank frequent operation as a Parcelable so Android can pass it between
 * components. Callers fill the public fields or setters, and writeToParcel flattens nine values in
 * a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Both sides consume the stream by position, so any field added or moved must be changed in
 * both methods at once.
 */
package pe.jaldevo.netcash.domain.frequent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.Params;

public class OperationFrequentInterbank implements Parcelable
  {
    public String number;
    public String name;
    public String bank;
    public String currency;
    public String alias;
    public ArrayList<Params> params;
    public String type;
    public String accountPrefix;
    public String accountNumber;

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR. createFromParcel only delegates to the Parcel constructor.
     */
    public static final Creator<OperationFrequentInterbank> CREATOR = new Creator<OperationFrequentInterbank>()
    {
        public OperationFrequentInterbank createFromParcel(Parcel source) {
            return new OperationFrequentInterbank(source);
        }

        public OperationFrequentInterbank[] newArray(int size) {
            return new OperationFrequentInterbank[size];
        }
    };

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setParams(ArrayList<Params> params) {
        this.params = params;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getBank() {
        return bank;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAlias() {
        return alias;
    }

    public String getType() {
        return type;
    }

    public OperationFrequentInterbank()
    {
    }

    public int describeContents()
    {
      return 0;
    }

    /**
     * name is written before number even though number is declared first, and the Parcel
     * constructor reads in this write order. A null params list is written as a marker that
     * createTypedArrayList turns back into null.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeString(this.name);
      dest.writeString(this.number);
      dest.writeString(this.bank);
      dest.writeString(this.currency);
      dest.writeTypedList(this.params);
      dest.writeString(type);
      dest.writeString(alias);
      dest.writeString(this.accountPrefix);
      dest.writeString(this.accountNumber);
    }

    /**
     * Each readString returns null where null was written, so fields that were never set stay null
     * after the round trip.
     */
    public OperationFrequentInterbank(Parcel in) {
      this.name = in.readString();
      this.number = in.readString();
      this.bank = in.readString();
      this.currency = in.readString();
      this.params = in.createTypedArrayList(Params.CREATOR);
      this.type = in.readString();
      this.alias = in.readString();
      this.accountPrefix = in.readString();
      this.accountNumber = in.readString();
    }


    // kept apart from number, which the interbank form reads as the charge account
    public void setAccountNumber(String number) {
        this.accountNumber = number;
    }

    public void setAccountPrefix(String accountPrefix) {
        this.accountPrefix = accountPrefix;
    }
  }
