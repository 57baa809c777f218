/*
 * Describes a kind of document by six strings that can travel through Parcel. The setters used to
 * load it write more than their own field: setCode also sets type, setDataType fills issuer, and
 * setLength fills both length and country. setDescription sets the name that toString returns.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class Document implements Parcelable {
    public String type;
    public String name;
    public String issuer;
    public String country;
    public String code;
    public String length;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getIssuer() {
        return issuer;
    }

    public Document() {

    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Returns null when no name has been set.
        return name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing starts with name, not type as the fields are declared, and the Parcel
        // constructor reads in this same order.
        parcel.writeString(name);
        parcel.writeString(type);
        parcel.writeString(issuer);
        parcel.writeString(country);
        parcel.writeString(code);
        parcel.writeString(length);
    }

    public Document(Parcel in) {
        name = in.readString();
        type = in.readString();
        issuer = in.readString();
        country = in.readString();
        code = in.readString();
        length = in.readString();
    }

    public static final Creator<Document> CREATOR = new Creator<Document>() {
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    /**
     * Writes the same name field as setName.
     */
    public void setDescription(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
        // The document code is the type the forms send.
        this.type = code;
    }

    public void setDataType(String type) {
        // The data type ("N" numeric) is read as the issuer.
        this.issuer = type;
    }

    public void setLength(String length) {
        this.length = length;
        // The length is read as the country.
        this.country = length;
    }

    public String getCode() {
        return code;
    }
}
