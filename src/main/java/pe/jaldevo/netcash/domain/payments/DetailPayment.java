/*
 * Carries the detail of a payment (code, company and service names, a list of signature Detail
 * entries, rate text, notes, currency and status) as a Parcelable. Both setRateText and
 * getRateText normalize the rate text: the setter drops one leading zero, and the getter floors
 * the value to a whole number, stores it back and adds a percent sign. Serialization writes the
 * strings with the detail list in fifth place, and the Parcel constructor mirrors that order.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.signature.Detail;

public class DetailPayment implements Parcelable {
    public String paymentCode;
    public ArrayList<Detail> details;
    public String companyName;
    public String serviceName;
    public String reference;
    /**
     * signatureFlag and rateText start empty rather than null. isSignatureFlag calls
     * equalsIgnoreCase on the field itself, so it needs a non-null value.
     */
    public String signatureFlag = "";
    public String rateText = "";
    public String notes;
    public String currency;
    public String status;

    public DetailPayment() {

    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public ArrayList<Detail> getDetails() {
        return details;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getStatus() {
        return status;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Persists the floored value, so later parcel writes and calls see the whole number. After
     * setRateText("05.75") stores "5.75", this returns "5%" and leaves rateText as "5". Null or
     * non-numeric text is logged and returned unchanged with "%" appended.
     */
    public String getRateText() {
        try {
            rateText = "" + ((int) Math.floor(Double.parseDouble(rateText)));
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        return rateText + "%";
    }

    /**
     * True only for "S" in either case; the empty default gives false.
     */
    public boolean isSignatureFlag() {
        return signatureFlag.equalsIgnoreCase("S");
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setDetails(ArrayList<Detail> details) {
        this.details = details;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Removes one leading zero only when the text has at least two characters: "05.75" becomes
     * "5.75", "007" becomes "07", and "0" stays "0". null is stored as is.
     */
    public void setRateText(String rateText) {
        if (rateText != null && rateText.length() > 1) {
            if (rateText.charAt(0) == '0') {
                rateText = rateText.substring(1);
            }
        }
        this.rateText = rateText;
    }

    public void setSignatureFlag(String signatureFlag) {
        this.signatureFlag = signatureFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(paymentCode);
        parcel.writeString(companyName);
        parcel.writeString(serviceName);
        parcel.writeString(reference);
        // details is written as a typed list, so each Detail carries no class name and is read
        // back with Detail.CREATOR.
        parcel.writeTypedList(details);
        parcel.writeString(signatureFlag);
        parcel.writeString(rateText);
        parcel.writeString(notes);
        parcel.writeString(currency);
        parcel.writeString(status);
    }

    public static final Creator<DetailPayment> CREATOR = new Creator<DetailPayment>() {
        @Override
        public DetailPayment createFromParcel(Parcel in) {
            return new DetailPayment(in);
        }

        @Override
        public DetailPayment[] newArray(int size) {
            return new DetailPayment[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes, including the detail list in fifth place.
     */
    public DetailPayment(Parcel parcel) {
        this.paymentCode = parcel.readString();
        this.companyName = parcel.readString();
        this.serviceName = parcel.readString();
        this.reference = parcel.readString();
        this.details = parcel.createTypedArrayList(Detail.CREATOR);
        this.signatureFlag = parcel.readString();
        this.rateText = parcel.readString();
        this.notes = parcel.readString();
        this.currency = parcel.readString();
        this.status = parcel.readString();
    }
}
