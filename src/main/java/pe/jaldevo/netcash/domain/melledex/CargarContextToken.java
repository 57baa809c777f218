/*
 * Holds a token's status, serial and type as three strings and passes them between Android
 * components as a Parcelable. The values are set in the constructor; there are no setters,
 * although the fields are public. Several getters are alternate names for the same field.
 */
package pe.jaldevo.netcash.domain.melledex;

import android.os.Parcel;
import android.os.Parcelable;

public class CargarContextToken implements Parcelable {
    public String status;
    public String serial;
    public String type;

    public CargarContextToken(String status, String serial, String type) {
        this.status = status;
        this.serial = serial;
        this.type = type;
    }

    /**
     * getStatus, getStatusCode and getCode all return status and always agree.
     */
    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status;
    }

    /**
     * getSerial, getContextValue and getTokenId all return serial.
     */
    public String getSerial() {
        return serial;
    }

    public String getContextValue() {
        return serial;
    }

    public String getTokenId() {
        return serial;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(serial);
        dest.writeString(type);
    }

    protected CargarContextToken(Parcel in) {
        status = in.readString();
        serial = in.readString();
        type = in.readString();
    }

    public static final Parcelable.Creator<CargarContextToken> CREATOR = new Parcelable.Creator<CargarContextToken>() {
        @Override
        public CargarContextToken createFromParcel(Parcel in) {
            return new CargarContextToken(in);
        }

        @Override
        public CargarContextToken[] newArray(int size) {
            return new CargarContextToken[size];
        }
    };
}
