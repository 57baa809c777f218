/*
 * Holds one movement of a credit line as strings, filled by setters and passed as a Parcelable.
 * Only six fields have getters. The rest travel through the public fields and the parcel.
 * writeToParcel and the Parcel constructor handle all eleven fields in one shared order.
 */
package pe.jaldevo.netcash.domain.liquidCredit;

import android.os.Parcel;
import android.os.Parcelable;

public class LiquidCreditMovements implements Parcelable {
    public String amount;
    public String balance;
    public String channel;
    public String concept;
    public String currency;
    public String movementDate;
    /**
     * cancellationDate and the line, status and status-description fields have setters but no
     * getters. Readers use the public fields.
     */
    public String cancellationDate;
    public String lineDescription;
    public String lineType;
    public String status;
    public String statusDescription;

    /**
     * Leaves every field null until a setter or a direct assignment fills it.
     */
    public LiquidCreditMovements() {
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns balance as stored. Nothing here derives it from amount.
     */
    public String getBalance() {
        return balance;
    }

    public String getChannel() {
        return channel;
    }

    public String getConcept() {
        return concept;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns movementDate. cancellationDate is a separate field with no getter.
     */
    public String getDate() {
        return movementDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCancellationDate(String cancellationDate) {
        this.cancellationDate = cancellationDate;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLineDescription(String lineDescription) {
        this.lineDescription = lineDescription;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    /**
     * Stores the date text unchanged. No parsing or format check happens.
     */
    public void setMovementDate(String movementDate) {
        this.movementDate = movementDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    @Override
    public int describeContents() {
        // Zero, because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is shared with the Parcel constructor. For example, movementDate is the
        // sixth string, written right after currency and read back in that same sixth position.
        dest.writeString(amount);
        dest.writeString(balance);
        dest.writeString(channel);
        dest.writeString(concept);
        dest.writeString(currency);
        dest.writeString(movementDate);
        dest.writeString(cancellationDate);
        dest.writeString(lineDescription);
        dest.writeString(lineType);
        dest.writeString(status);
        dest.writeString(statusDescription);
    }

    /**
     * Reads the eleven strings in exactly the write order. Skipping one would move each later
     * value into the wrong field.
     */
    protected LiquidCreditMovements(Parcel in) {
        amount = in.readString();
        balance = in.readString();
        channel = in.readString();
        concept = in.readString();
        currency = in.readString();
        movementDate = in.readString();
        cancellationDate = in.readString();
        lineDescription = in.readString();
        lineType = in.readString();
        status = in.readString();
        statusDescription = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a movement and newArray for typed arrays.
     */
    public static final Parcelable.Creator<LiquidCreditMovements> CREATOR = new Parcelable.Creator<LiquidCreditMovements>() {
        @Override
        public LiquidCreditMovements createFromParcel(Parcel in) {
            return new LiquidCreditMovements(in);
        }

        @Override
        public LiquidCreditMovements[] newArray(int size) {
            return new LiquidCreditMovements[size];
        }
    };
}
