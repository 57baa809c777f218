/*
 * Parcelable details of a frequent operation's external side: a name, account, bank, currency, a
 * Params list and a transmitter account. The Parcel constructor reads the six values in the order
 * writeToParcel writes them, with the list going through Params.CREATOR. getBeneficiaryAccount is
 * a second name for the external account.
 */
package pe.jaldevo.netcash.domain.frequent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.Params;

public class OperationFrequentExternal implements Parcelable {

    public String externalName;

    public String externalAccount;

    public String externalBank;

    public String externalCurrency;

    /**
     * Parceled as a typed list; after the round trip a null list stays null and an empty list
     * stays empty.
     */
    public ArrayList<Params> externalParams;
    /**
     * Has no setter; it is assigned directly or filled from a parcel, where it comes last.
     */
    public String transmitterAccount;

    public OperationFrequentExternal(){ }

    public String getExternalAccount() {
        return externalAccount;
    }

    public String getExternalName() {
        return externalName;
    }

    public String getExternalCurrency() {
        return externalCurrency;
    }

    public void setExternalAccount(String externalAccount) {
        this.externalAccount = externalAccount;
    }

    public void setExternalName(String externalName) {
        this.externalName = externalName;
    }

    public void setExternalBank(String externalBank) {
        this.externalBank = externalBank;
    }

    public void setExternalCurrency(String externalCurrency) {
        this.externalCurrency = externalCurrency;
    }

    public void setExternalParams(ArrayList<Params> externalParams) {
        this.externalParams = externalParams;
    }

    /**
     * Each read must line up with the matching write; moving a field on one side only shifts every
     * later value.
     */
    public OperationFrequentExternal(Parcel in) {
        externalName = in.readString();
        externalAccount = in.readString();
        externalBank = in.readString();
        externalCurrency = in.readString();
        externalParams = in.createTypedArrayList(Params.CREATOR);
        transmitterAccount = in.readString();
    }

    public static final Creator<OperationFrequentExternal> CREATOR = new Creator<OperationFrequentExternal>() {
        @Override
        public OperationFrequentExternal createFromParcel(Parcel in) {
            return new OperationFrequentExternal(in);
        }

        @Override
        public OperationFrequentExternal[] newArray(int size) {
            return new OperationFrequentExternal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(externalName);
        dest.writeString(externalAccount);
        dest.writeString(externalBank);
        dest.writeString(externalCurrency);
        dest.writeTypedList(externalParams);
        dest.writeString(transmitterAccount);
    }


    public String getTransmitterAccount() {
        return transmitterAccount;
    }

    /**
     * Returns externalAccount, so after setExternalAccount(x) both this and getExternalAccount
     * return x.
     */
    public String getBeneficiaryAccount() {
        return externalAccount;
    }
}
