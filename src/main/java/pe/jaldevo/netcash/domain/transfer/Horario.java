/*
 * Holds one schedule option as strings: a code, start and end times, a day range, a description,
 * and commission and total amounts with their currencies. writeToParcel and the Parcel constructor
 * handle the nine strings in declaration order, and the two must stay matched.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class Horario implements Parcelable {
    public String scheduleCode;
    public String startTime;
    public String endTime;
    public String dayRange;
    public String description;
    /**
     * The commission and total fields have getters but no setters here, so they get values only by
     * direct field access or from a parcel.
     */
    public String commissionAmount;
    public String commissionCurrency;
    public String totalAmount;
    public String totalCurrency;

    /**
     * Leaves every field null until set.
     */
    public Horario(){

    }

    public String getDescription() {
        return description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDayRange() {
        return dayRange;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setDayRange(String dayRange1) {
        this.dayRange = dayRange1;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * scheduleCode has a setter but no getter; it is read only through the public field and the
     * parcel.
     */
    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    @Override
    public int describeContents() {return 0;}
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null field is written as null and read back as null, so an unset field survives the
        // round trip unchanged.
        parcel.writeString(scheduleCode);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(dayRange);
        parcel.writeString(description);
        parcel.writeString(commissionAmount);
        parcel.writeString(commissionCurrency);
        parcel.writeString(totalAmount);
        parcel.writeString(totalCurrency);
    }
    public Horario(Parcel in) {
        scheduleCode = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        dayRange = in.readString();
        description = in.readString();
        commissionAmount = in.readString();
        commissionCurrency = in.readString();
        totalAmount = in.readString();
        totalCurrency = in.readString();
    }
    public static final Creator<Horario> CREATOR = new Creator<Horario>() {
        public Horario createFromParcel(Parcel in) {
            return new Horario(in);
        }

        public Horario[] newArray(int size) {
            return new Horario[size];
        }
    };

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getCommissionCurrency() {
        return commissionCurrency;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCurrency() {
        return totalCurrency;
    }
}
