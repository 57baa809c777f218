/*
 * Carries one payable public service across Android Parcels: its nested sub-services, its
 * parameter list, and billing details such as amount due, dates, fee, company and holder.
 * Inherited Payment fields come first on both sides, because the Parcel constructor calls
 * readFromParcel and writeToParcel calls writeFieldsToParcel before touching the service fields.
 * Sub-services are unparceled with this class's own CREATOR, so a tree of any depth travels in one
 * Parcel. The remaining methods are plain getters and setters; getChildren and getSubServices hand
 * out the same list, and getName returns serviceName.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ServicePublic extends Payment {

    public String serviceCode;
    /**
     * Child services of the same type. They are read back with this class's CREATOR and are null
     * after unparceling when a null list was written.
     */
    public ArrayList<ServicePublic> subServices;
    /**
     * Read back with Params.CREATOR; a null list written out comes back null.
     */
    public ArrayList<Params> params;
    public String reference2;
    public String description;
    public String status;

    /**
     * The three flags travel as single bytes, 1 for true and 0 for false.
     */
    public boolean enabled;
    public boolean visible;
    public boolean required;

    public String companyName;
    public String companyCode;
    public String serviceName;
    public String label;
    public String amountDue;
    public String currency2;
    public String dueDate;
    public String customerName;
    public String accountNumber;
    public String invoiceNumber;
    public String paymentDate;
    public String fee;
    public String dateLimit;
    public String period;

    /**
     * Written with writeParcelable, which records the class name so the constructor can rebuild it
     * with Institution's class loader.
     */
    public Institution institution;
    public String holderName;
    public String type;
    public String updatedLocationCode;
    public String updatedServiceCode;
    public String updatedSupplyCode;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving, adding or dropping a
     * read here without the same change there shifts every later field onto the wrong value.
     */
    public ServicePublic(Parcel in) {
        // Payment's fields come before this class's fields in the stream, matching
        // writeFieldsToParcel at the top of writeToParcel.
        super.readFromParcel(in);

        serviceCode = in.readString();
        // This is recursive: each sub-service is rebuilt by the CREATOR below, together with its
        // own sub-services.
        subServices = in.createTypedArrayList(CREATOR);
        params = in.createTypedArrayList(Params.CREATOR);
        reference2 = in.readString();
        description = in.readString();
        status = in.readString();

        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
        required = in.readByte() != 0;
        // label is read here, after the flags, and not beside serviceName as in the field list.
        // The stream order, not the declaration order, is what both sides must share.
        label = in.readString();
        amountDue = in.readString();
        currency2 = in.readString();
        dueDate = in.readString();
        customerName = in.readString();
        accountNumber = in.readString();
        invoiceNumber = in.readString();
        paymentDate = in.readString();
        fee = in.readString();
        companyName = in.readString();
        companyCode = in.readString();
        serviceName = in.readString();
        dateLimit = in.readString();
        period = in.readString();

        // Returns null when a null institution was written.
        institution = in.readParcelable(Institution.class.getClassLoader());
        holderName = in.readString();
        type = in.readString();
        updatedLocationCode = in.readString();
        updatedServiceCode = in.readString();
        updatedSupplyCode = in.readString();
    }

    /**
     * Used by the Android framework and by the subServices read in the constructor. newArray
     * supplies typed arrays for Parcel array reads.
     */
    public static final Parcelable.Creator<ServicePublic> CREATOR = new Parcelable.Creator<ServicePublic>() {
        @Override
        public ServicePublic createFromParcel(Parcel in) {
            return new ServicePublic(in);
        }

        @Override
        public ServicePublic[] newArray(int size) {
            return new ServicePublic[size];
        }
    };

    public String getAmountDue() {
        return amountDue;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency2() {
        return currency2;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPeriod() {
        return period;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Institution getInstitution() {
        return institution;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public ArrayList<Params> getParams() {
        return params;
    }

    public String getReference2() {
        return reference2;
    }

    public String getFee() {
        return fee;
    }

    public String getDateLimit() {
        return dateLimit;
    }

    public String getDescription() {
        return dueDate;
    }

    public String getDescription2() {
        return description;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public ArrayList<ServicePublic> getSubServices() {
        return subServices;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isRequired() {
        return required;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setAmountDue(String amountDue) {
        this.amountDue = amountDue;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCurrency2(String currency2) {
        this.currency2 = currency2;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setInstitution(Institution institution) {
        this.institution = institution;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setParams(ArrayList<Params> params) {
        this.params = params;
    }

    public void setReference2(String reference2) {
        this.reference2 = reference2;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setDateLimit(String dateLimit) {
        this.dateLimit = dateLimit;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setSubServices(ArrayList<ServicePublic> subServices) {
        this.subServices = subServices;
    }

    /**
     * Leaves every field at its default, null or false, for building a service in code. The lists
     * stay null until setParams or setSubServices is called.
     */
    public ServicePublic() {
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Must stay first, mirroring super.readFromParcel in the Parcel constructor.
        super.writeFieldsToParcel(dest,i);

        dest.writeString(serviceCode);
        // A null list is written as a length of -1 and comes back null. Each element is written
        // through its own writeToParcel, so nested sub-services follow inline.
        dest.writeTypedList(subServices);
        dest.writeTypedList(params);
        dest.writeString(reference2);
        dest.writeString(description);
        dest.writeString(status);

        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeString(label);
        dest.writeString(amountDue);
        dest.writeString(currency2);
        dest.writeString(dueDate);
        dest.writeString(customerName);
        dest.writeString(accountNumber);
        dest.writeString(invoiceNumber);
        dest.writeString(paymentDate);
        dest.writeString(fee);
        dest.writeString(companyName);
        dest.writeString(companyCode);
        dest.writeString(serviceName);
        dest.writeString(dateLimit);
        dest.writeString(period);

        // Passes the flags on so the nested write sees the same settings as this one.
        dest.writeParcelable(institution, i);
        // The last six writes mirror the last six reads in the constructor. Any new field goes at
        // the same position on both sides.
        dest.writeString(holderName);
        dest.writeString(type);
        dest.writeString(updatedLocationCode);
        dest.writeString(updatedServiceCode);
        dest.writeString(updatedSupplyCode);
    }

    public String getName() {
        return serviceName;
    }

    public String getHolderName() {
        return alias;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedLocationCode() {
        return updatedLocationCode;
    }

    public String getUpdatedServiceCode() {
        return updatedServiceCode;
    }

    public String getUpdatedSupplyCode() {
        return updatedSupplyCode;
    }

    /**
     * Returns the same list object as getSubServices, so a change made through either one is seen
     * by both.
     */
    public ArrayList<ServicePublic> getChildren() {
        return subServices;
    }
}
