/*
 * Mutable record of one transaction, every value kept as a string, that can cross Android
 * components as a Parcel. Many getters are aliases: getId, getTransactionReference and getQrNumber
 * all return tagId; getNumber, getTransactionNumber and getReceiptCode return operationNumber;
 * getBuyCode and getPurchaseCode return purchaseNumber; getStatus and getState return status.
 * getDate and getTime split transactionDateTime at its first space, and the parcel constructor
 * reads the fifteen fields back in the order writeToParcel writes them.
 */
package pe.jaldevo.netcash.domain.qr;

import android.os.Parcel;
import android.os.Parcelable;

public class Transaction implements Parcelable {
    /**
     * The amount is kept as the text received, with no numeric parsing, so formatting and
     * arithmetic are left to the caller.
     */
    public String amount;
    public String transactionId;
    public String status;
    public String merchantId;
    public String purchaseNumber;
    public String operationNumber;
    public String tagId;
    public String device;
    public String currency;
    public String broker;
    public String closingDateTime;
    public String transactionDateTime;
    public String voidDateTime;
    public String cardNumber;
    public String cardType;

    public Transaction() {
    }

    public String getAmount() {
        return amount;
    }

    public String getId() {
        return tagId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getStatus() {
        return status;
    }

    public String getState() {
        return status;
    }

    /**
     * The commerce code given to callers is merchantId.
     */
    public String getCommerceCode() {
        return merchantId;
    }

    public String getBuyCode() {
        return purchaseNumber;
    }

    public String getPurchaseCode() {
        return purchaseNumber;
    }

    public String getTransactionReference() {
        return tagId;
    }

    public String getNumber() {
        return operationNumber;
    }

    public String getTransactionNumber() {
        return operationNumber;
    }

    public String getReceiptCode() {
        return operationNumber;
    }

    public String getQrNumber() {
        return tagId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setBroker(String broker) {
        this.broker = broker;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setClosingDateTime(String closingDateTime) {
        this.closingDateTime = closingDateTime;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public void setVoidDateTime(String voidDateTime) {
        this.voidDateTime = voidDateTime;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Date part of the transaction date-time ("yyyy-MM-dd HH:mm:ss").
     */
    public String getDate() {
        // transactionDateTime must be set before this is called, since indexOf runs on it
        // directly. Only the first space splits the value, so the date is everything before it;
        // with no space at all the whole string is returned as the date.
        int space = transactionDateTime.indexOf(' ');
        return space < 0 ? transactionDateTime : transactionDateTime.substring(0, space);
    }

    /**
     * Time part ("HH:mm:ss") of the transaction date-time.
     */
    public String getTime() {
        // Everything after the first space is the time, further spaces included; with no space the
        // time is the empty string, so a value holding only a date gives a blank time.
        int space = transactionDateTime.indexOf(' ');
        return space < 0 ? "" : transactionDateTime.substring(space + 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen strings written in a fixed order that the parcel constructor reads back one for
        // one; inserting a field in only one of the two places shifts every later value into the
        // wrong field.
        dest.writeString(amount);
        dest.writeString(transactionId);
        dest.writeString(status);
        dest.writeString(merchantId);
        dest.writeString(purchaseNumber);
        dest.writeString(operationNumber);
        dest.writeString(tagId);
        dest.writeString(device);
        dest.writeString(currency);
        dest.writeString(broker);
        dest.writeString(closingDateTime);
        dest.writeString(transactionDateTime);
        dest.writeString(voidDateTime);
        dest.writeString(cardNumber);
        dest.writeString(cardType);
    }

    protected Transaction(Parcel in) {
        amount = in.readString();
        transactionId = in.readString();
        status = in.readString();
        merchantId = in.readString();
        purchaseNumber = in.readString();
        operationNumber = in.readString();
        tagId = in.readString();
        device = in.readString();
        currency = in.readString();
        broker = in.readString();
        closingDateTime = in.readString();
        transactionDateTime = in.readString();
        voidDateTime = in.readString();
        cardNumber = in.readString();
        cardType = in.readString();
    }

    /**
     * The platform calls createFromParcel when rebuilding a Transaction from an Intent extra or a
     * Bundle; newArray backs typed arrays of it.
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
