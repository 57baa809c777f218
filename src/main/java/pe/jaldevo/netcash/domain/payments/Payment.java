/*
 * Abstract base that holds the state shared by payment types: alias, reference, a source
 * TransferAccount, signature and approval flags, comment, amount and currency, receipts, a service
 * path, and status and date text. It does not implement writeToParcel itself. Subclasses call
 * writeFieldsToParcel and readFromParcel at the start of their own parceling, so these fields come
 * first in the parcel. Subclasses must also provide getName, getDescription and getCompanyCode.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public abstract class Payment implements Parcelable {
    public String alias;
    public String reference;
    public TransferAccount account;
    /**
     * signatureFlag, approvalFlag and comment start empty, so isSignatureFlag and isApprovalFlag,
     * which call equalsIgnoreCase on the field, work on a fresh object.
     */
    public String signatureFlag = "";
    public String approvalFlag = "";
    public String comment = "";
    public String currency;
    public String amount;
    public ArrayList<Receipt> receipts;
    public String servicePath;
    public String statusCode;
    public String statusLiteral;
    public String currentDate;
    public String currentTime;

    public Payment() {

    }

    public TransferAccount getAccount() {
        return account;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getAlias() {
        return alias;
    }

    public ArrayList<Receipt> getReceipts() {
        return receipts;
    }

    public String getReference() {
        return reference;
    }

    public String getComment() {
        return comment;
    }

    /**
     * A public method rather than a constructor, so subclasses can call it from their own Parcel
     * constructors. It must read the same fields, in the same order, that writeFieldsToParcel
     * writes.
     */
    public void readFromParcel(Parcel parcel) {
        this.alias = parcel.readString();
        this.reference = parcel.readString();
        // account is a nested Parcelable and needs TransferAccount's class loader to be rebuilt.
        this.account = parcel.readParcelable(TransferAccount.class.getClassLoader());
        this.signatureFlag = parcel.readString();
        this.approvalFlag = parcel.readString();
        this.comment = parcel.readString();
        this.currency = parcel.readString();
        this.amount = parcel.readString();
        // receipts is read as a typed list through Receipt.CREATOR, matching writeTypedList in
        // writeFieldsToParcel.
        this.receipts = parcel.createTypedArrayList(Receipt.CREATOR);
        this.servicePath = parcel.readString();
        this.statusCode = parcel.readString();
        this.statusLiteral = parcel.readString();
        this.currentDate = parcel.readString();
        this.currentTime = parcel.readString();
    }

    /**
     * True only for "S" in either case; the empty default gives false.
     */
    public boolean isApprovalFlag() {
        return approvalFlag.equalsIgnoreCase("S");
    }

    public void setAccount(TransferAccount account) {
        this.account = account;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setReceipts(ArrayList<Receipt> receipts) {
        this.receipts = receipts;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSignatureFlag(String signatureFlag) {
        this.signatureFlag = signatureFlag;
    }

    public void setApprovalFlag(String approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    public boolean isSignatureFlag() {
        return signatureFlag.equalsIgnoreCase("S");
    }

    /**
     * Writes the shared fields in the same order readFromParcel reads them; subclasses call it
     * before writing their own fields.
     */
    public void writeFieldsToParcel(Parcel parcel, int i) {
        parcel.writeString(alias);
        parcel.writeString(reference);
        // writeParcelable records the TransferAccount class name, so readParcelable can find its
        // creator.
        parcel.writeParcelable(account, i);
        parcel.writeString(signatureFlag);
        parcel.writeString(approvalFlag);
        parcel.writeString(comment);
        parcel.writeString(currency);
        parcel.writeString(amount);
        parcel.writeTypedList(receipts);
        parcel.writeString(this.servicePath);
        parcel.writeString(this.statusCode);
        parcel.writeString(this.statusLiteral);
        parcel.writeString(this.currentDate);
        parcel.writeString(this.currentTime);
    }

    public String getServicePath() {
        return servicePath;
    }

    public void setServicePath(String servicePath) {
        this.servicePath = servicePath;
    }

    /**
     * getPath returns servicePath, and setNextUrl, setPath and setServicePath all write that one
     * field.
     */
    public String getPath() {
        return servicePath;
    }

    public void setNextUrl(String servicePath) {
        this.servicePath = servicePath;
    }

    public void setStatusCode(String statusCode) {
        this.approvalFlag = statusCode;
    }

    public void setStatusLiteral(String statusLiteral) {
        this.comment = statusLiteral;
    }

    /**
     * Institution implements these three by returning its name, description and code.
     */
    public abstract String getName();

    public abstract String getDescription();

    public abstract String getCompanyCode();

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setPath(String servicePath) {
        this.servicePath = servicePath;
    }
}
