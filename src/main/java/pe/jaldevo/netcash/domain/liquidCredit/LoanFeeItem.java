/*
 * Holds one fee entry of eleven strings and an enabled flag, and makes it Parcelable. Values are
 * filled through setters, flattened by writeToParcel and restored by the Parcel constructor, which
 * CREATOR calls. The two parcel methods share a fixed positional order that differs from the field
 * declarations. After the no-argument constructor every string field is null and enabled is false.
 */
package pe.jaldevo.netcash.domain.liquidCredit;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanFeeItem
  implements Parcelable
{
    public String code;
    public String currency;
    public String amount;
    public String date;
    public String kind;
    public String status;
    public String minimum;
    public String maximum;
    public String period;
    public String rate;
    public String extra;
    /**
     * enabled is the only primitive field. It is parceled as a single byte, 1 for true and 0 for
     * false, and read back as true for any non-zero byte.
     */
    public boolean enabled;

    public void setExtra(String extra)
    {
      this.extra = extra;
    }

    public void setMinimum(String minimum) {
      this.minimum = minimum;
    }

    public String getAmount() {
      return this.amount;
    }

    public String getMaximum() {
      return this.maximum;
    }

    public String getKind() {
      return this.kind;
    }

    public String getCurrency() {
      return this.currency;
    }

    public String getPeriod() {
      return this.period;
    }

    public String getRate() {
      return this.rate;
    }

    public String getDate() {
      return this.date;
    }

    public String getCode() {
      return this.code;
    }

    public String getExtra() {
      return this.extra;
    }

    public String getMinimum() {
      return this.minimum;
    }

    public boolean isEnabled() {
      return this.enabled;
    }

    public void setAmount(String amount) {
      this.amount = amount;
    }

    public void setMaximum(String maximum) {
      this.maximum = maximum;
    }

    public void setKind(String kind) {
      this.kind = kind;
    }

    public void setCurrency(String currency) {
      this.currency = currency;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setPeriod(String period) {
      this.period = period;
    }

    public void setRate(String rate) {
      this.rate = rate;
    }

    public void setDate(String date) {
      this.date = date;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }
    public LoanFeeItem()
    {
    }

    public int describeContents() {
      return 0;
    }

    /**
     * The wire order is not the field declaration order: period and rate come before status, and
     * extra, minimum and maximum follow, then the enabled flag. The Parcel constructor follows this write order, so
     * any change must be made to both methods together.
     */
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.code);
      dest.writeString(this.currency);
      dest.writeString(this.amount);
      dest.writeString(this.date);
      dest.writeString(this.kind);
      dest.writeString(this.period);
      dest.writeString(this.rate);
      dest.writeString(this.status);
      dest.writeString(this.extra);
      dest.writeString(this.minimum);
      dest.writeString(this.maximum);
      // The flag is written as a byte rather than a string, so it is the one value the constructor
      // reads with readByte instead of readString.
      dest.writeByte((byte) (this.enabled ? 1 : 0));
    }

    /**
     * Reads eleven strings and the enabled flag in exactly the order writeToParcel writes them. A value written as null
     * is read back as null.
     */
    public LoanFeeItem(Parcel in) {
      this.code = in.readString();
      this.currency = in.readString();
      this.amount = in.readString();
      this.date = in.readString();
      this.kind = in.readString();
      this.period = in.readString();
      this.rate = in.readString();
      this.status = in.readString();
      this.extra = in.readString();
      this.minimum = in.readString();
      this.maximum = in.readString();
      this.enabled = in.readByte() != 0;
    }

    /**
     * createFromParcel only delegates to the Parcel constructor. newArray allocates an array of
     * nulls for the caller to fill. Android locates this field by name, so it must stay public,
     * static and called CREATOR.
     */
    public static final Parcelable.Creator<LoanFeeItem> CREATOR = new Parcelable.Creator<LoanFeeItem>()
    {
        public LoanFeeItem createFromParcel(Parcel source) {
            return new LoanFeeItem(source);
        }

        public LoanFeeItem[] newArray(int size) {
            return new LoanFeeItem[size];
        }
    };
  }
