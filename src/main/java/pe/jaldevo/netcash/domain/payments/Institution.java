/*
 * Models a payee institution with identity, address and contact data, offices, signature details,
 * a FixedRate and a set of service codes, on top of the shared Payment state it extends. It
 * supplies Payment's abstract getName, getDescription and getCompanyCode from its own name,
 * description and code fields. Parceling is layered: writeToParcel first lets Payment write its
 * fields through writeFieldsToParcel and then appends its own, while the Parcel constructor calls
 * Payment.readFromParcel before reading its own in the same order. Both sides must change
 * together, because a Parcel holds values by position and not by name.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import pe.jaldevo.netcash.domain.signature.Detail;

/**
 * Payment is abstract, so this class provides the CREATOR and the concrete writeToParcel that
 * Android uses for Institution objects.
 */
public class Institution extends Payment implements Parcelable {

    /**
     * The identity, address and contact fields are plain unvalidated text, each parceled as one
     * string in declaration order.
     */
    public String code;
    public String name;
    public String type;
    public String address;
    public String phone;
    public String email;
    public String website;
    public String contact;
    public String region;
    public String city;
    public String district;
    public String street;
    public String zipCode;
    public String country;
    /**
     * externalReference has a setter but no getter here; apart from direct field access it is only
     * written and read through the parcel.
     */
    public String externalReference;
    public String department;
    public String province;
    public String accountNumber;
    public String bankCode;
    public String description;
    public String fax;
    /**
     * active, enabled and available are separate flags, each parceled as its own byte at a
     * different position; enabled has a setter but no getter here.
     */
    public boolean active;
    public String notes;
    public String requestId;
    /**
     * offices is rebuilt with InstitutionDetail.CREATOR, so InstitutionDetail must be a Parcelable
     * with that creator.
     */
    public ArrayList<InstitutionDetail> offices;
    /**
     * Declared as a List, but after unparceling it is the ArrayList produced by
     * createTypedArrayList.
     */
    public List<Detail> details;

    /**
     * fixedRate is a nested Parcelable written with its class name and read through FixedRate's
     * class loader.
     */
    public FixedRate fixedRate;
    public boolean enabled;

    public boolean available;
    /**
     * The service-code strings from cardPayment to holderName are appended at the very end of the
     * parcel, after details, in declaration order.
     */
    public String cardPayment;
    public String classCode;
    public String database;
    public String entity;
    public String institution;
    public String interconnection;
    public String oldDate;
    public String partialAmount;
    public String partialValue;
    public String subClassCode;
    public String holderName;

    /**
     * Leaves Payment's flags and comment at their empty-string defaults and every field of this
     * class null or false.
     */
    public Institution() {
    }

    public String getStreet() {
        return street;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Serves as the implementation of Payment's abstract getName.
     */
    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<InstitutionDetail> getOffices() {
        return offices;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegion() {
        return region;
    }

    public String getFax() {
        return fax;
    }

    public String getDepartment() {
        return department;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isActive() {
        return active;
    }

    public String getCity() {
        return city;
    }

    /**
     * Serves as the implementation of Payment's abstract getDescription.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the same code field that getCompanyCode exposes through the Payment contract.
     */
    public String getCode() {
        return code;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOffices(ArrayList<InstitutionDetail> offices) {
        this.offices = offices;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setFixedRate(FixedRate fixedRate) {
        this.fixedRate = fixedRate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setExternalReference(String externalReference) {
        this.externalReference = externalReference;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Payment's fields must go first, because the Parcel constructor calls readFromParcel
        // before any of its own reads.
        super.writeFieldsToParcel(parcel, i);
        parcel.writeString(code);
        parcel.writeString(name);
        parcel.writeString(type);
        parcel.writeString(address);
        parcel.writeString(phone);
        parcel.writeString(email);
        parcel.writeString(website);
        parcel.writeString(contact);
        parcel.writeString(region);
        parcel.writeString(city);
        parcel.writeString(district);
        parcel.writeString(street);
        parcel.writeString(zipCode);
        parcel.writeString(country);
        parcel.writeString(externalReference);
        parcel.writeString(department);
        parcel.writeString(province);
        parcel.writeString(accountNumber);
        parcel.writeString(bankCode);
        parcel.writeString(description);
        parcel.writeString(fax);
        // active sits between fax and notes, far from enabled and available, and the reader must
        // take its byte at the same point.
        parcel.writeByte((byte) (active ? 1 : 0));
        parcel.writeString(notes);
        // offices, requestId, fixedRate, enabled, available and details follow in this order; each
        // list is a typed list with no per-element class names.
        parcel.writeTypedList(offices);
        parcel.writeString(requestId);
        // The flags argument is passed through to FixedRate's own writeToParcel.
        parcel.writeParcelable(fixedRate, i);
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeByte((byte) (available ? 1 : 0));
        parcel.writeTypedList(details);
        parcel.writeString(this.cardPayment);
        parcel.writeString(this.classCode);
        parcel.writeString(this.database);
        parcel.writeString(this.entity);
        parcel.writeString(this.institution);
        parcel.writeString(this.interconnection);
        parcel.writeString(this.oldDate);
        parcel.writeString(this.partialAmount);
        parcel.writeString(this.partialValue);
        parcel.writeString(this.subClassCode);
        parcel.writeString(this.holderName);
    }

    /**
     * Android looks up this creator by name to rebuild Institution objects, for example inside
     * other objects' typed lists.
     */
    public static final Creator<Institution> CREATOR = new Creator<Institution>() {
        @Override
        public Institution createFromParcel(Parcel in) {
            return new Institution(in);
        }

        @Override
        public Institution[] newArray(int size) {
            return new Institution[size];
        }
    };

    public String getRequestId() {
        return requestId;
    }

    /**
     * Rebuilds the object in the same two stages as writeToParcel: the Payment part first, then
     * this class's fields.
     */
    public Institution(Parcel parcel) {
        // Consumes exactly the values writeFieldsToParcel wrote, leaving the parcel positioned at
        // this class's first string.
        super.readFromParcel(parcel);
        this.code = parcel.readString();
        this.name = parcel.readString();
        this.type = parcel.readString();
        this.address = parcel.readString();
        this.phone = parcel.readString();
        this.email = parcel.readString();
        this.website = parcel.readString();
        this.contact = parcel.readString();
        this.region = parcel.readString();
        this.city = parcel.readString();
        this.district = parcel.readString();
        this.street = parcel.readString();
        this.zipCode = parcel.readString();
        this.country = parcel.readString();
        this.externalReference = parcel.readString();
        this.department = parcel.readString();
        this.province = parcel.readString();
        this.accountNumber = parcel.readString();
        this.bankCode = parcel.readString();
        this.description = parcel.readString();
        this.fax = parcel.readString();
        this.active = parcel.readByte() != 0;
        this.notes = parcel.readString();
        // Read at the same point where writeToParcel wrote offices, right after notes.
        this.offices = parcel.createTypedArrayList(InstitutionDetail.CREATOR);
        this.requestId = parcel.readString();
        this.fixedRate = parcel.readParcelable(FixedRate.class.getClassLoader());
        this.enabled = parcel.readByte() != 0;
        this.available = parcel.readByte() != 0;
        // details is read after the enabled and available bytes, matching the write order.
        this.details = parcel.createTypedArrayList(Detail.CREATOR);
        // The trailing service-code strings are read last, matching their position at the end of
        // writeToParcel.
        this.cardPayment = parcel.readString();
        this.classCode = parcel.readString();
        this.database = parcel.readString();
        this.entity = parcel.readString();
        this.institution = parcel.readString();
        this.interconnection = parcel.readString();
        this.oldDate = parcel.readString();
        this.partialAmount = parcel.readString();
        this.partialValue = parcel.readString();
        this.subClassCode = parcel.readString();
        this.holderName = parcel.readString();
    }

    public String getCardPayment() {
        return cardPayment;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getDatabase() {
        return database;
    }

    public String getEntity() {
        return entity;
    }

    public String getInstitution() {
        return institution;
    }

    public String getInterconnection() {
        return interconnection;
    }

    public String getOldDate() {
        return oldDate;
    }

    public String getPartialAmount() {
        return description;
    }

    public String getPartialValue() {
        return partialValue;
    }

    public String getSubClassCode() {
        return subClassCode;
    }

    public String getHolderName() {
        return holderName;
    }

    /**
     * setReceiptAlias writes holderName, which getHolderName then returns.
     */
    public void setReceiptAlias(String holderName) {
        this.holderName = holderName;
    }

    /**
     * Fulfils Payment's abstract getCompanyCode by returning code, the same value as getCode.
     */
    public String getCompanyCode() {
        return code;
    }
}
