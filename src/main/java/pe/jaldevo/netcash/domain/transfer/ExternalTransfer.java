/*
 * Extends Transfer with the fields of an external transfer, all kept as strings, and carries them
 * through Parcel after the base fields. writeToParcel first calls writeFields on the base, and the
 * Parcel constructor first calls readFromParcel. Both then handle the seventeen own strings in one
 * matching order. isFlagged derives a yes/no answer from the "S" code in state, and isUrgent from
 * the one in priority. Two overridden rate setters also copy their value into the base fields fee
 * and targetBank.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields that start as "" stay non-null until a setter or a parcel stores null, and isFlagged
 * relies on that for state.
 */
public class ExternalTransfer extends Transfer {
    public String debitAccount = "";
    public String amount2;
    public String originBank = "";
    public String destinationAccount2 = "";
    public String destinationBank = "";
    /**
     * Fields with no "" start, such as commission and priority, are null on a new object.
     */
    public String commission;
    public String fee2;
    public String valueDate = "";
    public String  currency3;
    public String sequence = "";
    public String description;
    public String creditAccount = "";
    public String status2;
    public String priority;
    public String state = "";
    public String reference = "";
    public String memo = "";


    public ExternalTransfer() {}

    public void setDebitAccount(String debitAccount) {
        this.debitAccount = debitAccount;
    }

    public void setAmount2(String amount2) {
        this.amount2 = amount2;
    }

    public void setOriginBank(String originBank) {
        this.originBank = originBank;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setDestinationAccount2(String destinationAccount2) {
        this.destinationAccount2 = destinationAccount2;
    }

    public void setDestinationBank(String destinationBank) {
        this.destinationBank = destinationBank;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setFee2(String fee2) {
        this.fee2 = fee2;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public void setCurrency3(String currency3) {
        this.currency3 = currency3;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }

    public void setStatus2(String status) {
        this.status2 = status;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public boolean isFlagged(){
        // The comparison ignores case, so "s" counts too; any other value, including "", gives
        // false.
        return state.equalsIgnoreCase("S");
    }


    public String getDebitAccount() {
        return debitAccount;
    }

    public String getAmount2() {
        return amount2;
    }

    public String getOriginBank() {
        return originBank;
    }

    public String getDestinationAccount2() {
        return destinationAccount2;
    }

    public String getDestinationBank() {
        return destinationBank;
    }

    public String getCommission() {
        return commission;
    }

    public String getFee2() {
        return fee2;
    }

    public String getValueDate() {
        return valueDate;
    }

    public String getCurrency3() {
        return currency3;
    }

    public String getDescription() {
        return description;
    }

    public String getCreditAccount() {
        return creditAccount;
    }

    public String getStatus2() {
        return status2;
    }

    public String getPriority() {
        return priority;
    }

    public String getReference() {

        // An empty reference reads as the fixed text "REFERENCIA EJEMPLO". A null one, which a
        // setter or a parcel can store, throws on length().
        if(reference.length() == 0){return "REFERENCIA EJEMPLO";}

        return reference;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isUrgent(){
        // priority has no "" start, so null is checked first and gives false; "S" or "s" gives
        // true.
        if(priority == null){return false;}

        return priority.equalsIgnoreCase("S");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields go first on both sides, because the Parcel constructor calls readFromParcel
        // before reading the seventeen strings below in this exact order.
        super.writeFields(parcel);
        parcel.writeString(debitAccount);
        parcel.writeString(creditAccount);
        parcel.writeString(reference);
        parcel.writeString(state);
        parcel.writeString(originBank);
        parcel.writeString(destinationBank);
        parcel.writeString(destinationAccount2);
        parcel.writeString(valueDate);
        parcel.writeString(sequence);
        parcel.writeString(amount2);
        parcel.writeString(currency3);
        parcel.writeString(description);
        parcel.writeString(commission);
        parcel.writeString(fee2);
        parcel.writeString(priority);
        parcel.writeString(status2);
        parcel.writeString(memo);
    }

    public ExternalTransfer(Parcel in) {
        super.readFromParcel(in);
        debitAccount = in.readString();
        creditAccount = in.readString();
        reference = in.readString();
        // A null that was written comes back as null here, after which isFlagged or getReference
        // throw.
        state = in.readString();
        originBank = in.readString();
        destinationBank = in.readString();
        destinationAccount2 = in.readString();
        valueDate = in.readString();
        sequence = in.readString();
        amount2 = in.readString();
        currency3 = in.readString();
        description = in.readString();
        commission = in.readString();
        fee2 = in.readString();
        priority = in.readString();
        status2 = in.readString();
        memo = in.readString();
    }

    public static final Parcelable.Creator<ExternalTransfer> CREATOR = new Parcelable.Creator<ExternalTransfer>() {
        public ExternalTransfer createFromParcel(Parcel in) {
            return new ExternalTransfer(in);
        }

        public ExternalTransfer[] newArray(int size) {
            return new ExternalTransfer[size];
        }
    };

    // The result detail shows the saving in the amount's currency.
    public String getAmountCurrency() {
        return creditAccount;
    }

    public String getAmountCurrency2() {
        // Returns the credit account, just like getAmountCurrency.
        return creditAccount;
    }

    // The summary reads the quoted rate as the fee and the window rate as the target bank.
    @Override
    public void setPreferentialRate(String preferentialRate) {
        // The base setter runs first and fee is assigned afterwards, so fee ends up equal to the
        // argument whatever the base setter does with it.
        super.setPreferentialRate(preferentialRate);
        this.fee = preferentialRate;
    }

    @Override
    public void setCounterRate(String counterRate) {
        // Same order as setPreferentialRate: targetBank ends up holding the counter rate.
        super.setCounterRate(counterRate);
        this.targetBank = counterRate;
    }
}
