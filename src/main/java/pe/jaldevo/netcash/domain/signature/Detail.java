/*
 * Key and description pair built on Pair: getKey and getCode both return the stored first value,
 * getDescription and toString the value. Parceling is left to Pair, while CREATOR makes a rebuilt
 * object a Detail rather than a plain Pair.
 */
package pe.jaldevo.netcash.domain.signature;

import android.os.Parcel;
import android.os.Parcelable;
import pe.jaldevo.netcash.util.Pair;

public class Detail extends Pair {
    public Detail(String key, String value) {
        super(key, value);
    }

    public String getKey() {
        return first;
    }

    public String getCode() {
        return first;
    }

    public String getDescription() {
        return value;
    }

    /** The spinners show the description. */
    @Override
    public String toString() {
        return value;
    }

    protected Detail(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Detail> CREATOR = new Parcelable.Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };
}
