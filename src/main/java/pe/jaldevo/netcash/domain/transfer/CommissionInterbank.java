/*
 * Groups a schedule (Horario), an immediate option (Inmediato) and a reference string. It parcels
 * them by nesting: each child writes itself through its own writeToParcel and is rebuilt with its
 * own class loader.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class CommissionInterbank implements Parcelable {
    public Horario schedule;
    public Inmediato immediate;
    public String reference;
    public static final Creator<CommissionInterbank> CREATOR = new Creator<CommissionInterbank>() {
        public CommissionInterbank createFromParcel(Parcel in) {
            return new CommissionInterbank(in);
        }
        public CommissionInterbank[] newArray(int size) {
            return new CommissionInterbank[size];
        }
    };

    public Horario getSchedule() {
        return schedule;
    }

    public Inmediato getImmediate() {
        return immediate;
    }

    public String getReference() {
        return reference;
    }

    public CommissionInterbank(){

    }

    public void setSchedule(Horario schedule) {
        this.schedule = schedule;
    }

    public void setImmediate(Inmediato immediate) {
        this.immediate = immediate;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
    @Override
    public int describeContents() {return 0;}
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable stores the child's class name before its data. That lets readParcelable
        // find the right CREATOR, and a null child comes back as null.
        parcel.writeParcelable(schedule, i);
        parcel.writeParcelable(immediate, i);
        parcel.writeString(reference);
    }
    public CommissionInterbank(Parcel in) {
        schedule = in.readParcelable(Horario.class.getClassLoader());
        immediate = in.readParcelable(Inmediato.class.getClassLoader());
        reference = in.readString();
    }

}
