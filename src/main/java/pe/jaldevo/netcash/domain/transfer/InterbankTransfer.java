/*
 * Extends Transfer with the fields of an interbank transfer: origin and destination accounts and
 * banks, beneficiary data, an embedded Document, an amount, a commission, rates and several flags.
 * writeToParcel writes the base fields through writeFields, then the own fields in an order
 * different from their declaration. The Parcel constructor calls readFromParcel and reads in that
 * same order, with the Document nested through writeParcelable and the booleans as bytes. Some
 * setters write a field other than the one their name suggests, or two fields at once, so one
 * value can be read through more than one getter.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class InterbankTransfer extends Transfer {
    public String originAccount2;
    public String originBank;
    public String destinationAccount3;
    public String destinationBank;
    public String destinationCode;
    public String currency4;
    public String description;
    public String beneficiaryAccount;
    public String beneficiaryName;
    public String beneficiaryDocument;
    public String amount3;
    public Document document;
    public String commission;
    public String notificationEmail;
    public String priority;
    public String memo;
    public boolean certified;
    public String reference;
    public String operationType;
    public boolean verified;
    /**
     * Starts as "" so that isFlagged returns false instead of throwing on a new object.
     */
    public String stateCode = "";
    /**
     * exchangeRate and frequent start as "" and have setters but no getters here; they are read
     * only through the public fields and the parcel.
     */
    public String exchangeRate = "";
    public String frequent = "";
    /**
     * holder and immediate have no getters here, and setImmediate also copies its value into
     * verified.
     */
    public boolean holder;
    public boolean immediate;

    public InterbankTransfer() {

    }

    public String getReference() {
        return reference;
    }

    public String getOperationType() {
        return operationType;
    }

    /**
     * A null priority gives false; "S" in either case gives true, and anything else gives false.
     */
    public boolean isUrgent() {
        if(priority != null){
            return priority.equalsIgnoreCase("S");
        }

        return false;
    }

    public boolean isCertified() {
        return certified;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setOriginAccount2(String originAccount2) {
        this.originAccount2 = originAccount2;
    }

    public void setOriginBank(String originBank) {
        this.originBank = originBank;
    }

    public void setDestinationAccount3(String destinationAccount3) {
        this.destinationAccount3 = destinationAccount3;
    }

    public void setDestinationBank(String destinationBank) {
        this.destinationBank = destinationBank;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setCurrency4(String currency) {
        this.currency4 = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBeneficiaryAccount(String beneficiaryAccount2) {
        this.beneficiaryAccount = beneficiaryAccount2;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryDocument(String beneficiaryDocument) {
        this.beneficiaryDocument = beneficiaryDocument;
    }

    public void setAmount3(String amount3) {
        this.amount3 = amount3;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setNotificationEmail(String notificationEmail) {
        this.notificationEmail = notificationEmail;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public boolean isFlagged(){
        // A null stateCode, stored by setStateCode(null) or read from a parcel, throws here; "s"
        // counts the same as "S".
        return stateCode.equalsIgnoreCase("S");
    }


    public String getOriginAccount2() {
        return originAccount2;
    }

    public String getOriginBank() {
        return originBank;
    }

    public String getDestinationAccount3() {
        return destinationAccount3;
    }

    public String getDestinationBank() {
        return destinationBank;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getCurrency4() {
        return currency4;
    }

    public String getDescription() {
        return description;
    }

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiaryDocument() {
        return beneficiaryDocument;
    }

    public String getAmount3() {
        return amount3;
    }

    public Document getDocument() {
        return document;
    }

    public String getCommission() {
        return commission;
    }

    public String getNotificationEmail() {
        return notificationEmail;
    }

    public String getPriority() {
        return priority;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields must come first on both sides, since readFromParcel runs before any own
        // field is read. Each write here is matched by a read in the same position.
        super.writeFields(parcel);
        parcel.writeString(stateCode);
        parcel.writeString(beneficiaryName);
        parcel.writeString(beneficiaryAccount);
        parcel.writeString(destinationBank);
        parcel.writeString(originBank);
        parcel.writeString(beneficiaryDocument);
        parcel.writeString(destinationAccount3);
        parcel.writeString(destinationCode);
        parcel.writeString(memo);
        parcel.writeString(currency4);
        parcel.writeString(originAccount2);
        parcel.writeString(amount3);
        parcel.writeString(priority);
        parcel.writeString(commission);
        // Nested with its class name, so a null document comes back as null and readParcelable
        // finds Document's CREATOR.
        parcel.writeParcelable(document, i);
        // The four booleans go in as the bytes 1 or 0 and come back true for any nonzero byte.
        parcel.writeByte((byte) (verified ? 1 : 0));
        parcel.writeString(operationType);
        parcel.writeByte((byte) (certified ? 1 : 0));
        parcel.writeString(notificationEmail);
        parcel.writeString(description);
        parcel.writeString(reference);
        parcel.writeString(exchangeRate);
        parcel.writeString(frequent);
        parcel.writeByte((byte) (holder ? 1 : 0));
        parcel.writeByte((byte) (immediate ? 1 : 0));
    }

    public InterbankTransfer(Parcel in) {
        super.readFromParcel(in);
        stateCode = in.readString();
        beneficiaryName = in.readString();
        beneficiaryAccount = in.readString();
        destinationBank = in.readString();
        originBank = in.readString();
        beneficiaryDocument = in.readString();
        destinationAccount3 = in.readString();
        destinationCode = in.readString();
        memo = in.readString();
        currency4 = in.readString();
        originAccount2 = in.readString();
        amount3 = in.readString();
        priority = in.readString();
        commission = in.readString();
        // Uses Document's class loader so the nested Document can be rebuilt.
        document = in.readParcelable(Document.class.getClassLoader());
        verified = in.readByte() != 0;
        operationType = in.readString();
        certified = in.readByte() != 0;
        notificationEmail = in.readString();
        description = in.readString();
        reference = in.readString();
        exchangeRate = in.readString();
        frequent = in.readString();
        holder = in.readByte() != 0;
        immediate = in.readByte() != 0;
    }

    public static final Parcelable.Creator<InterbankTransfer> CREATOR = new Parcelable.Creator<InterbankTransfer>() {
        public InterbankTransfer createFromParcel(Parcel in) {
            return new InterbankTransfer(in);
        }
        public InterbankTransfer[] newArray(int size) {
            return new InterbankTransfer[size];
        }
    };

    /**
     * Second setter for originAccount2, which getOriginAccount2 reads back.
     */
    public void setChargeAccountAlias(String originAccount2) {
        this.originAccount2 = originAccount2;
    }

    /**
     * Writes beneficiaryName, so setBeneficiaryName and this setter overwrite each other and
     * whichever runs last wins.
     */
    public void setCommissions(String commission) {
        // The forms and detail screens read the commissions as getBeneficiaryName() (getCommission() is the exchange rate).
        this.beneficiaryName = commission;
    }

    /**
     * Writes commission, the same field as setCommission, so whichever of the two runs last wins.
     */
    public void setFees(String commission) {
        this.commission = commission;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setFrequent(String frequent) {
        this.frequent = frequent;
    }

    public void setHolder(boolean holder) {
        this.holder = holder;
    }

    public void setImmediate(boolean immediate) {
        // Both immediate and verified take the value, so isVerified follows the last setImmediate
        // call until setVerified changes it.
        this.immediate = immediate;
        this.verified = immediate;
    }

    /**
     * Second name for getDestinationAccount3.
     */
    public String getDestinationAccount2() {
        return destinationAccount3;
    }

    /**
     * Second name for getDestinationBank.
     */
    public String getDestinationBank2() {
        return destinationBank;
    }

    public void setChargeAccountId(String originAccount) {
        // Writes originAccount, a field inherited from Transfer, not the originAccount2 that
        // setChargeAccountAlias sets.
        this.originAccount = originAccount;
    }
}
