/*
 * Parcelable record of a saved frequent operation. It holds account, bank, currency and amount
 * strings, boolean flags, three lists of Params, institution data, and customer, product and
 * charge or credit account codes. The Parcel constructor and writeToParcel move the fields in one
 * fixed order that differs from the declaration order, with booleans as bytes and the lists and
 * Institution as nested parcels. Many getters near the end read a differently named field, so
 * values filled through setters such as setEmail or setTime come back under names like
 * getDayOfMonth or getAffiliationNumber.
 */
package pe.jaldevo.netcash.domain.frequent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.InstitutionDetail;
import pe.jaldevo.netcash.domain.payments.Params;

public class OperationFrequent implements Parcelable {

    public String alias;

    public String accountNumber;

    public String bankCode;

    public String currencyCode;

    public String amount;

    public boolean favorite;

    public boolean confirmed;

    public boolean scheduled;

    public boolean recurring;

    public String reference;

    public String beneficiary;

    public String fromAccount;

    public String toAccount;

    public String description;

    public String comment;

    public String status;

    public String category;

    public String phone;

    /**
     * Parceled as a typed list: a null list comes back null and an empty list comes back empty.
     * getDetails returns this same list.
     */
    public ArrayList<Params> operationParams;

    /**
     * Also returned by both getPhoneParams and getSmsParams.
     */
    public ArrayList<Params> confirmationParams;

    public ArrayList<Params> limitParams;

    public String date;

    public String time;

    public String branch;

    public String holder;

    public String email;

    public String documentNumber;

    public String documentType;

    public String mobile;

    public String ownerName;

    public String title;

    public String institutionName;

    public String destination;

    public ArrayList<InstitutionDetail> institutionDetails;

    public String serviceCode;

    /**
     * Also returned by getPhones, just as favoriteAccounts is returned by getEmails.
     */
    public ArrayList<String> recipients;

    public ArrayList<String> favoriteAccounts;

    public ArrayList<String> notes;

    public String customerName;

    public String customerDocument;

    public String customerEmail;

    public String customerAddress;

    /**
     * Written with writeParcelable, which records the class name, and read back with Institution's
     * class loader so that name can be resolved.
     */
    public Institution institution;

    public String productName;

    public String productCode;

    public String operationName;

    public String operationCode;

    public String token;

    public String subtitle;

    /**
     * These fields come after token in the parcel, in declaration order, with selected as the
     * final byte.
     */
    public String referenceCode;
    public String chargeAccountCurrency;
    public String chargeAccountType;
    public String creditAccountCurrency;
    public String ownAccountFlag;
    public String receipt;
    public String supply;
    public String locationCode;
    public String updatedPaymentServiceCode;
    public boolean selected;

    /**
     * Leaves every reference field null, the lists included, and every flag false.
     */
    public OperationFrequent(){}

    public String getFromAccount() {
        return fromAccount;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getPhone() {
        return phone;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public String getProductName() {
        return productName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAlias() {
        return alias;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Institution getInstitution() {
        return institution;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getTime() {
        return time;
    }

    public void setOperationParams(ArrayList<Params> operationParams) {
        this.operationParams = operationParams;
    }

    public String getEmail() {
        return email;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public ArrayList<Params> getOperationParams() {
        return operationParams;
    }

    public void setCustomerDocument(String customerDocument) {
        this.customerDocument = customerDocument;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getCustomerDocument() {
        return customerDocument;
    }

    public void setRecipients(ArrayList<String> recipients) {
        this.recipients = recipients;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setConfirmationParams(ArrayList<Params> confirmationParams) {
        this.confirmationParams = confirmationParams;
    }

    public String getBranch() {
        return branch;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public ArrayList<String> getRecipients() {
        return recipients;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public ArrayList<Params> getConfirmationParams() {
        return confirmationParams;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getHolder() {
        return holder;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getDate() {
        return date;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDescription() {
        return description;
    }

    public void setFavoriteAccounts(ArrayList<String> favoriteAccounts) {
        this.favoriteAccounts = favoriteAccounts;
    }

    public String getComment() {
        return comment;
    }

    public void setLimitParams(ArrayList<Params> limitParams) {
        this.limitParams = limitParams;
    }

    public String getStatus() {
        return status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCategory() {
        return category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getNotes() {
        return notes;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getToken() {
        return token;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public ArrayList<String> getFavoriteAccounts() {
        return favoriteAccounts;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public ArrayList<Params> getLimitParams() {
        return limitParams;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order and with matching calls:
     * readString for writeString, createTypedArrayList for writeTypedList, and
     * createStringArrayList for writeStringList. Adding or removing a field on one side only
     * shifts every value after it.
     */
    public OperationFrequent(Parcel in) {
        alias = in.readString();
        accountNumber = in.readString();
        bankCode = in.readString();
        currencyCode = in.readString();
        amount = in.readString();
        // Each flag is one byte, with nonzero meaning true, in the order scheduled, recurring,
        // confirmed, which writeToParcel also uses.
        scheduled = in.readByte() != 0;
        recurring = in.readByte() != 0;
        confirmed = in.readByte() != 0;
        reference = in.readString();
        beneficiary = in.readString();
        fromAccount = in.readString();
        toAccount = in.readString();
        description = in.readString();
        comment = in.readString();
        status = in.readString();
        category = in.readString();
        phone = in.readString();
        operationParams = in.createTypedArrayList(Params.CREATOR);
        confirmationParams = in.createTypedArrayList(Params.CREATOR);
        limitParams = in.createTypedArrayList(Params.CREATOR);
        date = in.readString();
        time = in.readString();
        branch = in.readString();
        holder = in.readString();
        email = in.readString();
        documentNumber = in.readString();
        documentType = in.readString();
        mobile = in.readString();
        ownerName = in.readString();
        title = in.readString();
        institutionName = in.readString();
        destination = in.readString();
        institutionDetails = in.createTypedArrayList(InstitutionDetail.CREATOR);
        serviceCode = in.readString();
        recipients = in.createStringArrayList();
        favoriteAccounts = in.createStringArrayList();
        notes = in.createStringArrayList();
        customerName = in.readString();
        customerDocument = in.readString();
        customerEmail = in.readString();
        customerAddress = in.readString();
        institution = in.readParcelable(Institution.class.getClassLoader());
        productName = in.readString();
        productCode = in.readString();
        // subtitle sits between productCode and operationName both here and in writeToParcel.
        subtitle = in.readString();
        operationName = in.readString();
        operationCode = in.readString();
        token = in.readString();
        referenceCode = in.readString();
        chargeAccountCurrency = in.readString();
        chargeAccountType = in.readString();
        creditAccountCurrency = in.readString();
        ownAccountFlag = in.readString();
        receipt = in.readString();
        supply = in.readString();
        locationCode = in.readString();
        updatedPaymentServiceCode = in.readString();
        // Last value read; the parcel for this object ends with this byte.
        selected = in.readByte() != 0;
    }

    public static final Creator<OperationFrequent> CREATOR = new Creator<OperationFrequent>() {
        @Override
        public OperationFrequent createFromParcel(Parcel in) {
            return new OperationFrequent(in);
        }

        @Override
        public OperationFrequent[] newArray(int size) {
            return new OperationFrequent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as 1 or 0, so scheduled true and recurring false write the bytes 1 and
     * then 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alias);
        dest.writeString(accountNumber);
        dest.writeString(bankCode);
        dest.writeString(currencyCode);
        dest.writeString(amount);
        dest.writeByte((byte) (scheduled ? 1 : 0));
        dest.writeByte((byte) (recurring ? 1 : 0));
        dest.writeByte((byte) (confirmed ? 1 : 0));
        dest.writeString(reference);
        dest.writeString(beneficiary);
        dest.writeString(fromAccount);
        dest.writeString(toAccount);
        dest.writeString(description);
        dest.writeString(comment);
        dest.writeString(status);
        dest.writeString(category);
        dest.writeString(phone);
        dest.writeTypedList(operationParams);
        dest.writeTypedList(confirmationParams);
        dest.writeTypedList(limitParams);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(branch);
        dest.writeString(holder);
        dest.writeString(email);
        dest.writeString(documentNumber);
        dest.writeString(documentType);
        dest.writeString(mobile);
        dest.writeString(ownerName);
        dest.writeString(title);
        dest.writeString(institutionName);
        dest.writeString(destination);
        dest.writeTypedList(institutionDetails);
        dest.writeString(serviceCode);
        dest.writeStringList(recipients);
        dest.writeStringList(favoriteAccounts);
        dest.writeStringList(notes);
        dest.writeString(customerName);
        dest.writeString(customerDocument);
        dest.writeString(customerEmail);
        dest.writeString(customerAddress);
        // The incoming flags are passed on, so Institution is written with the same write flags.
        dest.writeParcelable(institution, flags);
        dest.writeString(productName);
        dest.writeString(productCode);
        dest.writeString(subtitle);
        dest.writeString(operationName);
        dest.writeString(operationCode);
        dest.writeString(token);
        dest.writeString(referenceCode);
        dest.writeString(chargeAccountCurrency);
        dest.writeString(chargeAccountType);
        dest.writeString(creditAccountCurrency);
        dest.writeString(ownAccountFlag);
        dest.writeString(receipt);
        dest.writeString(supply);
        dest.writeString(locationCode);
        dest.writeString(updatedPaymentServiceCode);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public void setInstitution(Institution institution) {
        this.institution = institution;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    /**
     * Reads time, so a value stored with setTime comes back here. Likewise getChargeAccount reads
     * ownerName and getCreditAccount reads documentNumber.
     */
    public String getAffiliationNumber() {
        return time;
    }

    public String getChargeAccount() {
        return ownerName;
    }

    public String getCreditAccount() {
        return documentNumber;
    }

    /**
     * Reads email: after setEmail("15"), both getDayOfMonth() and getEmail() return "15".
     */
    public String getDayOfMonth() {
        return email;
    }

    /**
     * getDetail01 through getDetail05 read toAccount, description, comment, status and category,
     * five fields that sit back to back in the parcel.
     */
    public String getDetail01() {
        return toAccount;
    }

    public String getDetail02() {
        return description;
    }

    public String getDetail03() {
        return comment;
    }

    public String getDetail04() {
        return status;
    }

    public String getDetail05() {
        return category;
    }

    /**
     * Reads phone, so getPhone and getOperationType return the same value.
     */
    public String getOperationType() {
        return phone;
    }

    /**
     * getEmailsHdn reads productCode, getPhonesHdn reads productName, and getHolderHdn reads
     * fromAccount.
     */
    public String getEmailsHdn() {
        return productCode;
    }

    public String getPhonesHdn() {
        return productName;
    }

    public String getHolderHdn() {
        return fromAccount;
    }

    /**
     * Reads accountNumber; getPaymentServiceCode below reads customerDocument.
     */
    public String getOperation() {
        return accountNumber;
    }

    public String getPaymentServiceCode() {
        return customerDocument;
    }

    /**
     * Returns the operationParams list itself rather than a copy, so edits through it change what
     * gets parceled.
     */
    public ArrayList<Params> getDetails() {
        return operationParams;
    }

    public ArrayList<String> getPhones() {
        return recipients;
    }

    /**
     * getPhoneParams and getSmsParams return the same confirmationParams list, so an edit made
     * through one is seen through the other.
     */
    public ArrayList<Params> getPhoneParams() {
        return confirmationParams;
    }

    public ArrayList<Params> getSmsParams() {
        return confirmationParams;
    }

    public ArrayList<String> getEmails() {
        return favoriteAccounts;
    }

    /**
     * Reads alias, so a value set with setAlias is returned here; getName reads reference in the
     * same way.
     */
    public String getEnabled() {
        return alias;
    }

    public String getName() {
        return reference;
    }

    public String getChargeAccountCurrency() {
        return chargeAccountCurrency;
    }

    public String getChargeAccountType() {
        return chargeAccountType;
    }

    public String getCreditAccountCurrency() {
        return creditAccountCurrency;
    }

    /** The maintenance function ("ALTA" for a new one) is kept as the date. */
    public String getFunctionCode() {
        return date;
    }

    public String getOwnAccountFlag() {
        return ownAccountFlag;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getSupply() {
        return branch;
    }

    public String getLocationCode() {
        return serviceCode;
    }

    public String getUpdatedPaymentServiceCode() {
        return updatedPaymentServiceCode;
    }

    /**
     * Both methods use favorite, so isSelected always agrees with isFavorite, and
     * setSelected(true) makes isFavorite() return true.
     */
    public boolean isSelected() {
        return favorite;
    }

    public void setSelected(boolean selected) {
        this.favorite = selected;
    }
}
