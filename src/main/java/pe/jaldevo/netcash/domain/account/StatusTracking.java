/*
 * Parcelable wrapper around a single status string, written and read back as one string so that
 * instances can travel in Intents and Bundles.
 */
package pe.jaldevo.netcash.domain.account;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusTracking implements Parcelable {

    /**
     * Starts as null, unlike the empty-string defaults in BancoTracking.
     */
    public String status;

    public StatusTracking(){
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads the one string that writeToParcel writes; a null status comes back as null.
     */
    public StatusTracking(Parcel in) {
        setStatus( in.readString() );
    }

    public static final Creator<StatusTracking> CREATOR = new Creator<StatusTracking>() {
        @Override
        public StatusTracking createFromParcel(Parcel in) {
            return new StatusTracking(in);
        }

        @Override
        public StatusTracking[] newArray(int size) {
            return new StatusTracking[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
    }
}
