package pe.jaldevo.netcash.domain.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Scanned QR payment data kept as text: raw value, merchant, amount and currency code.
 */
public class QrEntity implements Parcelable {


    /**
     * Defaults are empty strings, so getters return "" rather than null until set.
     */
    public String qrValue = "",merchantName = "",amount = "",currencyCode = "";

    public QrEntity() {
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setQrValue(String qrValue) {
        this.qrValue = qrValue;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes four strings in field order. Any reader must consume them in this same order.
        parcel.writeString(qrValue);
        parcel.writeString(merchantName);
        parcel.writeString(amount);
        parcel.writeString(currencyCode);
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel parcel) {
            return new Link(parcel);
        }
        @Override
        public Link[] newArray(int i) {
            return new Link[i];
        }
    };
}
