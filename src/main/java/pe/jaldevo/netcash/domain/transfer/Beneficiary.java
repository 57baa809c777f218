/*
 * Models a transfer beneficiary as public fields with getters and setters, and moves it between
 * Android components through Parcel. Only the eleven strings from accountNumber to bankCode go
 * through the parcel. The three flags and the three original* fields are left out, so a copy
 * rebuilt from a parcel has them false or null. Several accessors at the end are second names that
 * read or write the same fields as earlier ones, so a change made through either name is seen
 * through both.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class Beneficiary implements Parcelable {
    public String accountNumber;
    public String bankName;
    public String holderName;
    public String documentNumber;
    public String email;
    public String phone;
    public String address;
    public String currency;
    public String alias;
    public String city;
    public String bankCode;

    /**
     * Each flag also backs a second name: active is "modified", verified is "deleted" and favorite
     * is "selected".
     */
    public boolean active;
    public boolean verified;
    public boolean favorite;
    /**
     * The original* fields are set only through their setters and have no getters or parcel
     * entries here.
     */
    public String originalAlias;
    public String originalEmail;
    public String originalName;

    public String getHolderName() {
        return holderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAlias() {
        return alias;
    }

    public String getCity() {
        return city;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getBankName() {
        return bankName;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setEmail(String mail) {
        this.email = mail;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public Beneficiary() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // bankCode is written before city, the reverse of their declaration order, and the Parcel
        // constructor must read in exactly this sequence.
        parcel.writeString(accountNumber);
        parcel.writeString(bankName);
        parcel.writeString(holderName);
        parcel.writeString(documentNumber);
        parcel.writeString(email);
        parcel.writeString(phone);
        parcel.writeString(address);
        parcel.writeString(currency);
        parcel.writeString(alias);
        parcel.writeString(bankCode);
        parcel.writeString(city);
    }

    /**
     * Reads the eleven strings in writeToParcel's order; the flags keep their default of false.
     */
    public Beneficiary(Parcel in) {
        accountNumber = in.readString();
        bankName = in.readString();
        holderName = in.readString();
        documentNumber = in.readString();
        email = in.readString();
        phone = in.readString();
        address = in.readString();
        currency = in.readString();
        alias = in.readString();
        bankCode = in.readString();
        city = in.readString();
    }

    public static final Creator<Beneficiary> CREATOR = new Creator<Beneficiary>() {
        public Beneficiary createFromParcel(Parcel in) {
            return new Beneficiary(in);
        }

        public Beneficiary[] newArray(int size) {
            return new Beneficiary[size];
        }
    };

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Same value as getHolderName.
     */
    public String getName() {
        return holderName;
    }

    /**
     * Returns currency, because the original account number and the currency share one field.
     * setCurrency and setOriginalAccountNumber therefore overwrite each other.
     */
    public String getOriginalAccountNumber() {
        return currency;
    }

    /**
     * Reads verified, so marking an entry deleted also makes isVerified true, and
     * setVerified(false) clears deleted.
     */
    public boolean isDeleted() {
        return verified;
    }

    /**
     * Reads active, so setActive and setModified change the same value.
     */
    public boolean isModified() {
        return active;
    }

    public boolean isSelected() {
        return favorite;
    }

    public void setDeleted(boolean deleted) {
        this.verified = deleted;
    }

    public void setModified(boolean modified) {
        this.active = modified;
    }

    public void setOriginalAccountNumber(String originalAccountNumber) {
        this.currency = originalAccountNumber;
    }

    public void setOriginalAlias(String originalAlias) {
        this.originalAlias = originalAlias;
    }

    public void setOriginalEmail(String originalEmail) {
        this.originalEmail = originalEmail;
    }

    public void setSelected(boolean selected) {
        this.favorite = selected;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }
}
