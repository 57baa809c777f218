/*
 * Holds the account number, currency, document number and holder name of a transfer beneficiary,
 * and moves them between Android components as a Parcelable. The getters only read. Values arrive
 * through the public fields or the parcel constructor.
 */
package pe.jaldevo.netcash.domain.account;

import android.os.Parcel;
import android.os.Parcelable;

public class BeneficiaryAccount implements Parcelable {
    public String accountNumber;
    public String currency;
    public String documentNumber;
    public String holderName;

    /**
     * No setters exist, so an instance made here keeps null fields until they are assigned
     * directly.
     */
    public BeneficiaryAccount() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getHolderName() {
        return holderName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor field for field. A null
        // value is written as a null marker.
        dest.writeString(accountNumber);
        dest.writeString(currency);
        dest.writeString(documentNumber);
        dest.writeString(holderName);
    }

    /**
     * Reads in the same four-step order as writeToParcel. CREATOR below is the entry point Android
     * uses to call it.
     */
    protected BeneficiaryAccount(Parcel in) {
        accountNumber = in.readString();
        currency = in.readString();
        documentNumber = in.readString();
        holderName = in.readString();
    }

    public static final Parcelable.Creator<BeneficiaryAccount> CREATOR = new Parcelable.Creator<BeneficiaryAccount>() {
        @Override
        public BeneficiaryAccount createFromParcel(Parcel in) {
            return new BeneficiaryAccount(in);
        }

        @Override
        public BeneficiaryAccount[] newArray(int size) {
            return new BeneficiaryAccount[size];
        }
    };
}
