/*
 * Represents one selectable fixed charge: code, concept, tribute, rate, amount and currency as
 * strings, plus a selected flag. Only amount and selected have setters, so callers can edit the
 * amount and toggle selection while the other values come from the public fields or a Parcel. The
 * copy constructor lets a caller edit a duplicate without touching the source. writeToParcel and
 * the Parcel constructor share one field order.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;

public class FixedRate implements Parcelable {
    public String code;
    public String concept;
    public String tribute;
    public String rate;
    public String amount;
    public String currency;
    public String amountEditable;
    public String zeroAmountIndicator;
    /**
     * The only non-string field, carried in the Parcel as a single byte.
     */
    public boolean selected;

    public FixedRate() {
    }

    /**
     * Copies every field one by one; Strings are immutable, so sharing their references still lets
     * setAmount and setSelected on the copy leave other unchanged. Passing null throws
     * NullPointerException.
     */
    public FixedRate(FixedRate other) {
        this.code = other.code;
        this.concept = other.concept;
        this.tribute = other.tribute;
        this.rate = other.rate;
        this.amount = other.amount;
        this.currency = other.currency;
        this.amountEditable = other.amountEditable;
        this.zeroAmountIndicator = other.zeroAmountIndicator;
        this.selected = other.selected;
    }

    public String getCode() {
        return code;
    }

    public String getConcept() {
        return concept;
    }

    public String getTribute() {
        return tribute;
    }

    public String getRate() {
        return rate;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmountEditable() {
        return amountEditable;
    }

    public String getZeroAmountIndicator() {
        return zeroAmountIndicator;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(concept);
        dest.writeString(tribute);
        dest.writeString(rate);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeString(amountEditable);
        dest.writeString(zeroAmountIndicator);
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    protected FixedRate(Parcel in) {
        code = in.readString();
        concept = in.readString();
        tribute = in.readString();
        rate = in.readString();
        amount = in.readString();
        currency = in.readString();
        amountEditable = in.readString();
        zeroAmountIndicator = in.readString();
        // Any nonzero byte reads as true, so a 1 written above restores selected as true.
        selected = in.readByte() != 0;
    }

    /**
     * The Android framework finds this field by name to rebuild FixedRate objects and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<FixedRate> CREATOR = new Parcelable.Creator<FixedRate>() {
        @Override
        public FixedRate createFromParcel(Parcel in) {
            return new FixedRate(in);
        }

        @Override
        public FixedRate[] newArray(int size) {
            return new FixedRate[size];
        }
    };
}
