/*
 * Represents one payable receipt: its number, amount, currency, date, reference, late fee, allowed
 * amount range and company and institution names, all as strings. Setters cover most fields;
 * companyName and institutionName have none and are set only through the public fields or a
 * Parcel. Several getters are aliases: four return receiptNumber and two return currency.
 * writeToParcel and the Parcel constructor share one field order.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;

public class Receipt implements Parcelable {
    public String receiptNumber;
    /**
     * Stored as received and returned unchanged by getAmount, with no formatting or parsing.
     */
    public String rawAmount;
    public String currency;
    public String date;
    public String reference;
    public String lateFee;
    /**
     * maxAmount and minAmount describe the payable range only as data; nothing here compares
     * rawAmount with them, so any range check belongs to the caller.
     */
    public String maxAmount;
    public String minAmount;
    public String companyName;
    public String institutionName;

    public Receipt() {
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    /**
     * getCode, getNumber and getPaymentCode are alternate names for getReceiptNumber, so
     * setReceiptNumber changes all four at once.
     */
    public String getCode() {
        return receiptNumber;
    }

    public String getNumber() {
        return receiptNumber;
    }

    public String getPaymentCode() {
        return receiptNumber;
    }

    public String getAmount() {
        return rawAmount;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Same field as getCurrency.
     */
    public String getCurrencyCode() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public String getReference() {
        return reference;
    }

    public String getLateFee() {
        return lateFee;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setLateFee(String lateFee) {
        this.lateFee = lateFee;
    }

    public void setRawAmount(String rawAmount) {
        this.rawAmount = rawAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiptNumber);
        dest.writeString(rawAmount);
        dest.writeString(currency);
        dest.writeString(date);
        dest.writeString(reference);
        dest.writeString(lateFee);
        dest.writeString(maxAmount);
        dest.writeString(minAmount);
        dest.writeString(companyName);
        dest.writeString(institutionName);
    }

    protected Receipt(Parcel in) {
        receiptNumber = in.readString();
        rawAmount = in.readString();
        currency = in.readString();
        date = in.readString();
        reference = in.readString();
        lateFee = in.readString();
        maxAmount = in.readString();
        minAmount = in.readString();
        companyName = in.readString();
        institutionName = in.readString();
    }

    /**
     * The Android framework finds this field by name to rebuild Receipt objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Receipt> CREATOR = new Parcelable.Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel in) {
            return new Receipt(in);
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };
}
