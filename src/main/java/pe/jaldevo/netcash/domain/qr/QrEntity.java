/*
 * Holds a QR value with its merchant name, amount and currency code, each kept as a string that
 * defaults to empty. It is parceled as four strings. CREATOR rebuilds an instance through the
 * no-argument constructor and the setters, reading in the order writeToParcel writes.
 */
package pe.jaldevo.netcash.domain.qr;

import android.os.Parcel;
import android.os.Parcelable;

public class QrEntity implements Parcelable {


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
        parcel.writeString(qrValue);
        parcel.writeString(merchantName);
        parcel.writeString(amount);
        parcel.writeString(currencyCode);
    }

    public static final Creator<QrEntity> CREATOR = new Creator<QrEntity>() {
        @Override
        public QrEntity createFromParcel(Parcel parcel) {
            // Reading through the setters in writeToParcel's order keeps the fields aligned.
            // Reordering either side swaps values, for example putting the amount into
            // merchantName.
            QrEntity entity = new QrEntity();
            entity.setQrValue(parcel.readString());
            entity.setMerchantName(parcel.readString());
            entity.setAmount(parcel.readString());
            entity.setCurrencyCode(parcel.readString());
            return entity;
        }
        @Override
        public QrEntity[] newArray(int i) {
            return new QrEntity[i];
        }
    };
}
