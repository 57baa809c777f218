/*
 * Holds a frequent-operation record of name, number, bank, currency and a params list, and makes
 * it Parcelable. writeToParcel and the Parcel constructor handle these five values in that order,
 * which differs from the declaration order. CREATOR is the entry point Android uses to rebuild an
 * instance from a parcel.
 */
package pe.jaldevo.netcash.domain.frequent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.Params;

public class OperationFrequentOwner implements Parcelable
  {
    public String number;
    public String name;
    public String bank;
    public String currency;
    public ArrayList<Params> params;

    public static final Creator<OperationFrequentOwner> CREATOR = new Creator<OperationFrequentOwner>()
    {
        public OperationFrequentOwner createFromParcel(Parcel source) {
            return new OperationFrequentOwner(source);
        }

        public OperationFrequentOwner[] newArray(int size) {
            return new OperationFrequentOwner[size];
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

    public void setParams(ArrayList<Params> params) {
        this.params = params;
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

    public OperationFrequentOwner()
    {
    }

    public int describeContents()
    {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeString(this.name);
      dest.writeString(this.number);
      dest.writeString(this.bank);
      dest.writeString(this.currency);
      dest.writeTypedList(this.params);
    }

    /**
     * params is rebuilt through Params.CREATOR, so the elements must have been written with
     * writeTypedList, as writeToParcel does. A null list comes back null and an empty list comes
     * back empty.
     */
    public OperationFrequentOwner(Parcel in) {
      this.name = in.readString();
      this.number = in.readString();
      this.bank = in.readString();
      this.currency = in.readString();
      this.params= in.createTypedArrayList(Params.CREATOR);
    }
  }
