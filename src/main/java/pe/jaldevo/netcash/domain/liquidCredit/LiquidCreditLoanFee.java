/*
 * Groups a list of fee items under a code, label, reference and name, and makes the group
 * Parcelable. writeToParcel writes the four strings and then the items list. The Parcel
 * constructor reads them in that same order and rebuilds each item through
 * LiquidCreditLoanFeeItem.CREATOR. A null items list is written as a marker and comes back null,
 * while an empty list comes back empty.
 */
package pe.jaldevo.netcash.domain.liquidCredit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LiquidCreditLoanFee implements Parcelable
  {
    public String code;
    public String label;
    public String reference;
    public String name;
    public ArrayList<LiquidCreditLoanFeeItem> items;

    public void setName(String name)
    {
      this.name = name;
    }

    public void setReference(String reference) {
      this.reference = reference;
    }

    public void setItems(ArrayList<LiquidCreditLoanFeeItem> items) {
      this.items = items;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public LiquidCreditLoanFee()
    {
    }

    public String getName() {
      return this.name;
    }

    public String getReference() {
      return this.reference;
    }

    /**
     * Returns the stored list itself, so edits made through it change what this object parcels
     * later.
     */
    public ArrayList<LiquidCreditLoanFeeItem> getItems() {
      return this.items;
    }

    public String getLabel() {
      return this.label;
    }

    public String getCode() {
      return this.code;
    }

    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.code);
      dest.writeString(this.label);
      dest.writeString(this.reference);
      dest.writeString(this.name);
      dest.writeTypedList(this.items);
    }

    public LiquidCreditLoanFee(Parcel in) {
      this.code = in.readString();
      this.label = in.readString();
      this.reference = in.readString();
      this.name = in.readString();
      this.items = in.createTypedArrayList(LiquidCreditLoanFeeItem.CREATOR);
    }

    /**
     * Android finds this Creator by its field name when a LiquidCreditLoanFee is read from a typed
     * list or a parcelable slot, so the name must stay CREATOR.
     */
    public static final Parcelable.Creator<LiquidCreditLoanFee> CREATOR = new Parcelable.Creator<LiquidCreditLoanFee>()
    {
        public LiquidCreditLoanFee createFromParcel(Parcel source) {
            return new LiquidCreditLoanFee(source);
        }

        public LiquidCreditLoanFee[] newArray(int size) {
            return new LiquidCreditLoanFee[size];
        }
    };
  }
