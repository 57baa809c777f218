/*
 * Holds a key and value pair of strings and parcels them as two strings, key first. getCode and
 * setCode are a second name for key.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;

public class Params implements Parcelable {
    public String key;
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(key);
        parcel.writeString(value);
    }

    public Params() {

    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static final Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel in) {
            return new Params(in);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };

    /**
     * Reads key and then value, the order writeToParcel uses.
     */
    public Params(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    /**
     * getCode and setCode read and write key, the same field as getKey and setKey.
     */
    public String getCode() {
        return key;
    }

    public void setCode(String key) {
        this.key = key;
    }
}
