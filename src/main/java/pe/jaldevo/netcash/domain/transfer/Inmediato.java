/*
 * Holds one immediate-transfer option: two flags plus strings for bank, account type, branch,
 * contact, reference, description, commission and totals. It parcels the two booleans as single
 * bytes and the strings in a fixed order, leaving out alias. getMessage reads description and
 * isAvailable reads immediateFlag, while hasCommission tests whether a commission amount is
 * present.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class Inmediato implements Parcelable {
    public boolean immediateFlag;
    public String bankCode;
    public String accountType;
    public String reference;
    public String branch;
    public String description;
    public String email;
    // Not written to the parcel.
    public String alias;
    /**
     * confirmed and immediateFlag are parcelled as the bytes 1 or 0, and any nonzero byte reads
     * back as true.
     */
    public boolean confirmed;
    public String commissionAmount;
    public String commissionCurrency;
    public String totalAmount;
    public String totalCurrency;

    public Inmediato(){

    }

    public String getDescription() {
        return description;
    }

    public String getAlias() {
        return alias;
    }

    public String getBranch() {
        return branch;
    }

    public String getReference() {
        return reference;
    }

    public String getEmail() {
        return email;
    }

    public boolean isImmediateFlag() {
        return immediateFlag;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setImmediateFlag(boolean immediateFlag) {
        this.immediateFlag = immediateFlag;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * accountType and bankCode have setters but no getters; they are read only from the public
     * fields and the parcel.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // branch is written before email and reference, unlike the declaration order, and the
        // Parcel constructor must follow this exact sequence.
        parcel.writeByte((byte) (immediateFlag ? 1 : 0));
        parcel.writeString(bankCode);
        parcel.writeString(accountType);
        parcel.writeString(branch);
        parcel.writeString(email);
        parcel.writeString(reference);
        parcel.writeString(description);
        parcel.writeByte((byte) (confirmed ? 1 : 0));
        parcel.writeString(commissionAmount);
        parcel.writeString(commissionCurrency);
        parcel.writeString(totalAmount);
        parcel.writeString(totalCurrency);
    }

    /**
     * alias stays null on a copy rebuilt here, whatever the sender held.
     */
    public Inmediato(Parcel in) {
        immediateFlag = in.readByte() != 0;
        bankCode = in.readString();
        accountType = in.readString();
        branch = in.readString();
        email = in.readString();
        reference = in.readString();
        description = in.readString();
        confirmed = in.readByte() != 0;
        commissionAmount = in.readString();
        commissionCurrency = in.readString();
        totalAmount = in.readString();
        totalCurrency = in.readString();
    }

    public static final Creator<Inmediato> CREATOR = new Creator<Inmediato>() {
        public Inmediato createFromParcel(Parcel in) {
            return new Inmediato(in);
        }

        public Inmediato[] newArray(int size) {
            return new Inmediato[size];
        }
    };

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getCommissionCurrency() {
        return commissionCurrency;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCurrency() {
        return totalCurrency;
    }

    public String getMessage() {
        return description;
    }

    public boolean isAvailable() {
        return immediateFlag;
    }

    public boolean hasCommission() {
        // True only for a non-null, non-empty amount: null and "" give false, while " " or "0"
        // give true.
        return commissionAmount != null && commissionAmount.length() > 0;
    }
}
