/*
 * Parcelable Pair variant whose toString returns only the inherited value field. It is rebuilt
 * through the Pair Parcel constructor, and its CREATOR hands back ServiceOther instances typed as
 * Pair and Pair arrays.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;

import pe.jaldevo.netcash.util.Pair;

public class ServiceOther extends Pair{

    public ServiceOther(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Pair> CREATOR = new Parcelable.Creator<Pair>() {
        @Override
        public Pair createFromParcel(Parcel in) {
            return new ServiceOther(in);
        }

        @Override
        public Pair[] newArray(int size) {
            return new Pair[size];
        }
    };

    public String toString() {
        return value;
    }

}
