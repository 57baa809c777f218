/*
 * Holds a label and a value as two strings and lets Android carry them as a Parcelable:
 * writeToParcel flattens both, and CREATOR rebuilds a Pair through the protected parcel
 * constructor. Each field has two getters under different names, and only the value has setters.
 */
package pe.jaldevo.netcash.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two strings: a label (first) and its value.
 */
public class Pair implements Parcelable {
    public String first;
    public String value;

    public Pair(String first, String value) {
        this.first = first;
        this.value = value;
    }

    public String getFirst() {
        return first;
    }

    public String getLabel() {
        return first;
    }

    public String getSecond() {
        return value;
    }

    public String getValue() {
        return value;
    }

    public void setSecond(String value) {
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The label goes first and the value second; the parcel constructor reads them in this
        // same order, so changing one side alone would swap the fields.
        dest.writeString(first);
        dest.writeString(value);
    }

    protected Pair(Parcel in) {
        first = in.readString();
        value = in.readString();
    }

    public static final Parcelable.Creator<Pair> CREATOR = new Parcelable.Creator<Pair>() {
        @Override
        public Pair createFromParcel(Parcel in) {
            return new Pair(in);
        }

        @Override
        public Pair[] newArray(int size) {
            return new Pair[size];
        }
    };
}
