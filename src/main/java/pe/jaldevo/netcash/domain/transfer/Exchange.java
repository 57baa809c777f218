/*
 * Wraps a two-string pair as an exchange entry whose code, currency code and displayed text all
 * come from the inherited first value. The Pair constructor does the parceling.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import pe.jaldevo.netcash.util.Pair;

public class Exchange extends Pair {

    public Exchange(String origin, String destination) {
        super(origin,destination);
    }


    /**
     * Typed as a Creator of Pair but builds Exchange objects, so reading through it yields the
     * subclass.
     */
    public static final Parcelable.Creator<Pair> CREATOR = new Parcelable.Creator<Pair>() {
        public Exchange createFromParcel(Parcel in) {
            return new Exchange(in);
        }
        public Exchange[] newArray(int size) {
            return new Exchange[size];
        }
    };

    public Exchange(Parcel in) {
        super(in);
    }

    @Override
    public String toString() {
        return first;
    }

    public String getCode() {
        return first;
    }

    public String getCurrencyCode() {
        return first;
    }
}
