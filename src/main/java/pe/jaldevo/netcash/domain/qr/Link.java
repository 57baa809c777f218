/*
 * Records a terminal link's status with its registration and unregistration dates, and carries it
 * across Android components as a Parcel. Only setters are offered; the values are read through the
 * public fields.
 */
package pe.jaldevo.netcash.domain.qr;

import android.os.Parcel;
import android.os.Parcelable;

public class Link implements Parcelable {
    public String status;
    public String registrationDate;
    public String terminalId;
    public String unregistrationDate;

    public Link() {
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setUnregistrationDate(String unregistrationDate) {
        this.unregistrationDate = unregistrationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in this order and the parcel constructor reads them in the
        // same order, so both must change together or values land in the wrong fields; null
        // strings survive the round trip.
        dest.writeString(status);
        dest.writeString(registrationDate);
        dest.writeString(terminalId);
        dest.writeString(unregistrationDate);
    }

    protected Link(Parcel in) {
        status = in.readString();
        registrationDate = in.readString();
        terminalId = in.readString();
        unregistrationDate = in.readString();
    }

    public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
