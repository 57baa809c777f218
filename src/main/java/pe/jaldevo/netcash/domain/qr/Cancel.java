/*
 * Holds a cancellation's code, reason and message and moves them across Android Parcels. The
 * no-argument constructor leaves all three as empty strings. The Parcel constructor reads code,
 * reason and message in the same order writeToParcel writes them, so a null that was written comes
 * back as null instead of empty.
 */
package pe.jaldevo.netcash.domain.qr;

import android.os.Parcel;
import android.os.Parcelable;

public class Cancel implements Parcelable {

    public String cancelCode = "",cancelReason = "",cancelMessage = "";

    public Cancel() {
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelCode(String cancelCode) {
        this.cancelCode = cancelCode;
    }

    public void setCancelMessage(String cancelMessage) {
        this.cancelMessage = cancelMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cancelCode);
        parcel.writeString(cancelReason);
        parcel.writeString(cancelMessage);
    }

    public static final Creator<Cancel> CREATOR = new Creator<Cancel>() {
        @Override
        public Cancel createFromParcel(Parcel parcel) {
            return new Cancel(parcel);
        }
        @Override
        public Cancel[] newArray(int i) {
            return new Cancel[i];
        }
    };

    public Cancel(Parcel in) {
        cancelCode = in.readString();
        cancelReason = in.readString();
        cancelMessage = in.readString();
    }

    /**
     * The accessor for cancelMessage. No getter exists for cancelCode, so callers read that public
     * field directly.
     */
    public String getMessage() {
        return cancelMessage;
    }
}
