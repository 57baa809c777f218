/*
 * Holds one account movement as 17 string fields and passes it between Android components as a
 * Parcelable. The class has getters but no setters, so values come from direct writes to the
 * public fields or from the parcel constructor. writeToParcel and the Parcel constructor walk all
 * the fields in the same declaration order, which CREATOR relies on to rebuild copies.
 */
package pe.jaldevo.netcash.domain.account;

import android.os.Parcel;
import android.os.Parcelable;

public class Transaction implements Parcelable {
    /**
     * Amounts, dates and times are stored as text. Any number or date handling is left to the code
     * that reads them.
     */
    public String accountNumber;
    public String amount;
    public String cheque;
    public String concept;
    public String countableDate;
    public String currency;
    public String date;
    public String description;
    public String exchange;
    public String itf;
    public String literal;
    public String movementNumber;
    public String office;
    public String time;
    public String transactionNumber;
    public String type;
    public String valueDate;

    /**
     * Leaves every field null. Because no setters exist, callers assign the public fields.
     */
    public Transaction() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Reads the same accountNumber as getAccountNumber, so the two names never differ.
     */
    public String getAccount() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getCheque() {
        return cheque;
    }

    public String getConcept() {
        return concept;
    }

    public String getCountableDate() {
        return countableDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getExchange() {
        return exchange;
    }

    public String getItf() {
        return itf;
    }

    public String getLiteral() {
        return literal;
    }

    public String getMovementNumber() {
        return movementNumber;
    }

    public String getOffice() {
        return office;
    }

    public String getTime() {
        return time;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getType() {
        return type;
    }

    public String getValueDate() {
        return valueDate;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order follows the field declarations. The Parcel constructor must read the
        // same 17 strings in this exact order.
        dest.writeString(accountNumber);
        dest.writeString(amount);
        dest.writeString(cheque);
        dest.writeString(concept);
        dest.writeString(countableDate);
        dest.writeString(currency);
        dest.writeString(date);
        dest.writeString(description);
        dest.writeString(exchange);
        dest.writeString(itf);
        dest.writeString(literal);
        dest.writeString(movementNumber);
        dest.writeString(office);
        dest.writeString(time);
        dest.writeString(transactionNumber);
        dest.writeString(type);
        dest.writeString(valueDate);
    }

    /**
     * Each readString takes the next value in write order. Dropping or reordering one line would
     * shift the rest, for example putting cheque into amount.
     */
    protected Transaction(Parcel in) {
        accountNumber = in.readString();
        amount = in.readString();
        cheque = in.readString();
        concept = in.readString();
        countableDate = in.readString();
        currency = in.readString();
        date = in.readString();
        description = in.readString();
        exchange = in.readString();
        itf = in.readString();
        literal = in.readString();
        movementNumber = in.readString();
        office = in.readString();
        time = in.readString();
        transactionNumber = in.readString();
        type = in.readString();
        valueDate = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a Transaction and newArray to size a typed array
     * of them.
     */
    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
