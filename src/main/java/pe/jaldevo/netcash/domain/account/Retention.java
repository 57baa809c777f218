/*
 * Holds one retained movement of an account as strings, set through setters and moved between
 * components as a Parcelable. No getters exist, so readers use the public fields. writeToParcel
 * and the Parcel constructor handle the five fields in one shared order.
 */
package pe.jaldevo.netcash.domain.account;

import android.os.Parcel;
import android.os.Parcelable;

public class Retention implements Parcelable {
    public String registrationDate;
    public String movementNumber;
    public String currentAmount;
    public String concept;
    public String currency;

    /**
     * Leaves every field null until a setter or a direct assignment fills it.
     */
    public Retention() {
    }

    /**
     * Stores the date text exactly as given. Nothing here parses or checks the format.
     */
    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setMovementNumber(String movementNumber) {
        this.movementNumber = movementNumber;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public int describeContents() {
        // Zero: only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. Inserting a field here without
        // the matching read there would misalign every later value.
        dest.writeString(registrationDate);
        dest.writeString(movementNumber);
        dest.writeString(currentAmount);
        dest.writeString(concept);
        dest.writeString(currency);
    }

    /**
     * Mirrors the write order. A field written as null comes back as null.
     */
    protected Retention(Parcel in) {
        registrationDate = in.readString();
        movementNumber = in.readString();
        currentAmount = in.readString();
        concept = in.readString();
        currency = in.readString();
    }

    /**
     * Used by Android to recreate Retention objects and typed arrays of them from a parcel.
     */
    public static final Parcelable.Creator<Retention> CREATOR = new Parcelable.Creator<Retention>() {
        @Override
        public Retention createFromParcel(Parcel in) {
            return new Retention(in);
        }

        @Override
        public Retention[] newArray(int size) {
            return new Retention[size];
        }
    };
}
