/*
 * Parcelable notice record with a number, title, message, date and link, carried as one int
 * followed by four strings. A second set of accessors reuses the same five fields under other
 * names, so values set through one set are read through the other.
 */
package pe.jaldevo.netcash.domain.frequent;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeFrequent implements Parcelable {

    public int number;

    public String title;

    public String message;

    public String date;

    public String link;


    public NoticeFrequent(){ }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }

    public int getNumber() {
        return number;
    }

    public String getMessage() {
        return message;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NoticeFrequent(Parcel in) {
        // The read order must match writeToParcel: the int first, then title, message, date and
        // link. Reordering either side shifts every later value.
        setNumber(in.readInt());
        setTitle( in.readString() );
        setMessage( in.readString() );

        setDate(in.readString());
        setLink(in.readString());
    }

    public static final Creator<NoticeFrequent> CREATOR = new Creator<NoticeFrequent>() {
        @Override
        public NoticeFrequent createFromParcel(Parcel in) {
            return new NoticeFrequent(in);
        }

        @Override
        public NoticeFrequent[] newArray(int size) {
            return new NoticeFrequent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(date);
        dest.writeString(link);
    }


    /**
     * Writes number, so setOperationType(3) followed by getNumber() returns 3. In the same way,
     * setItemNumber writes title, setOperator and getOperator use message, setPhone and getPhone
     * use date, and setEmail and getEmail use link.
     */
    public void setOperationType(int number) {
        this.number = number;
    }

    public void setItemNumber(String title) {
        this.title = title;
    }

    public void setOperator(String message) {
        this.message = message;
    }

    public String getOperator() {
        return message;
    }

    public void setPhone(String date) {
        this.date = date;
    }

    public String getPhone() {
        return date;
    }

    public void setEmail(String link) {
        this.link = link;
    }

    public String getEmail() {
        return link;
    }
}
