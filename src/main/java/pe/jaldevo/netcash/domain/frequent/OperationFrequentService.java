/*
 * Holds a record of ten values, nine strings plus a params list, and makes it Parcelable. Unlike
 * its sibling classes, its CREATOR builds the object itself through the implicit no-argument
 * constructor and assigns each field straight from the parcel. The read sequence therefore lives
 * in createFromParcel rather than in a Parcel constructor. That sequence (code, label, reference,
 * date, state, amount, description, status, extra, params) must match writeToParcel exactly.
 * Swapping two strings would not fail; it would silently put each value in the other field.
 */
package pe.jaldevo.netcash.domain.frequent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.Params;

public class OperationFrequentService implements Parcelable
  {
    public String code;
    public String label;
    public String reference;
    public String date;
    public String state;
    public String amount;
    public String description;
    public String status;
    public String extra;
    public ArrayList<Params> params;

    public static final Creator<OperationFrequentService> CREATOR = new Creator<OperationFrequentService>()
    {
        // Every field is assigned here, so the read fully replaces the defaults of the new
        // instance. A string written as null reads back as null.
        public OperationFrequentService createFromParcel(Parcel source) {
            OperationFrequentService item = new OperationFrequentService();
            item.code = source.readString();
            item.label = source.readString();
            item.reference = source.readString();
            item.date = source.readString();
            item.state = source.readString();
            item.amount = source.readString();
            item.description = source.readString();
            item.status = source.readString();
            item.extra = source.readString();
            item.params = source.createTypedArrayList(Params.CREATOR);
            return item;
        }

        public OperationFrequentService[] newArray(int size) {
            return new OperationFrequentService[size];
        }
    };

    public String getExtra()
    {
      return this.extra;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object
     * and by the next writeToParcel.
     */
    public ArrayList<Params> getParams() {
        return params;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setParams(ArrayList<Params> params) {
        this.params = params;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public String getStatus()
    {
      return status;
    }

    public String getState()
    {
      return this.state;
    }

    public String getCode()
    {
      return this.code;
    }

    public void setAmount(String amount)
    {
      this.amount = amount;
    }

    public void setDate(String date) {
      this.date = date;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setState(String state) {
      this.state = state;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public int describeContents()
    {
      return 0;
    }

    /**
     * Any field added here must also be read at the matching position in createFromParcel above.
     * This class has no constructor that takes a Parcel, so the CREATOR is the only place where
     * reading happens.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeString(this.code);
      dest.writeString(this.label);
      dest.writeString(this.reference);
      dest.writeString(this.date);
      dest.writeString(this.state);
      dest.writeString(this.amount);
      dest.writeString(this.description);
      dest.writeString(this.status);
      dest.writeString(this.extra);
      dest.writeTypedList(this.params);
    }


    public String getAmountDue() {
        return reference;
    }

    public String getCurrency() {
        return date;
    }

    public String getDateLimit() {
        return status;
    }

    public String getDescription() {
        return code;
    }

    public String getDueDate() {
        return state;
    }

    public String getPeriod() {
        return extra;
    }
  }
