/*
 * Holds a list of Receipt items together with descriptive strings for one supply code, and lets
 * Android pass it between components as a Parcel. The parcel constructor reads back the nine
 * values in exactly the order writeToParcel writes them, and CREATOR is what the platform calls to
 * rebuild one. All fields are public, so the getters and setters are only one way of reaching
 * them.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class ReceiptsPending implements Parcelable {
    public String supplyCode;
    public String alias;
    public String holder;
    public String invoiceNumber;
    public String paymentDate;
    public ArrayList<Receipt> receipts;
    public String status;
    public String locationCode;
    public String serviceCode;

    public ReceiptsPending() {
    }

    /**
     * The account number given to callers is the supply code itself; there is no separate account
     * field.
     */
    public String getAccountNumber() {
        return supplyCode;
    }

    public String getAlias() {
        return holder;
    }

    public String getHolderName() {
        return holder;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public ArrayList<Receipt> getReceipts() {
        return receipts;
    }

    public String getStatus() {
        return status;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setSupplyCode(String supplyCode) {
        this.supplyCode = supplyCode;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public void setReceipts(ArrayList<Receipt> receipts) {
        this.receipts = receipts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: adding, removing or moving a field means changing
        // the parcel constructor the same way, or every later value is read into the wrong field.
        dest.writeString(supplyCode);
        dest.writeString(alias);
        dest.writeString(holder);
        dest.writeString(invoiceNumber);
        dest.writeString(paymentDate);
        // A null list is written as a marker and comes back as null from createTypedArrayList, so
        // an absent list survives the round trip; each Receipt is flattened by its own
        // writeToParcel.
        dest.writeTypedList(receipts);
        dest.writeString(status);
        dest.writeString(locationCode);
        dest.writeString(serviceCode);
    }

    protected ReceiptsPending(Parcel in) {
        supplyCode = in.readString();
        alias = in.readString();
        holder = in.readString();
        invoiceNumber = in.readString();
        paymentDate = in.readString();
        receipts = in.createTypedArrayList(Receipt.CREATOR);
        status = in.readString();
        locationCode = in.readString();
        serviceCode = in.readString();
    }

    public static final Parcelable.Creator<ReceiptsPending> CREATOR = new Parcelable.Creator<ReceiptsPending>() {
        @Override
        public ReceiptsPending createFromParcel(Parcel in) {
            return new ReceiptsPending(in);
        }

        @Override
        public ReceiptsPending[] newArray(int size) {
            return new ReceiptsPending[size];
        }
    };
}
