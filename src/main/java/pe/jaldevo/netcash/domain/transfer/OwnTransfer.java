/*
 * Holds a transfer's own-account fields on top of the shared Transfer fields and carries both
 * through an Android Parcel. writeToParcel first lets Transfer.writeFields emit the shared strings
 * and then writes twenty of its own. The Parcel constructor reads them back in exactly that order
 * after Transfer.readFromParcel, so the two lists must change together. Many setters overridden
 * from Transfer also copy the incoming value into a second field (the credit amount into
 * expirationDate, the counter rate into targetBank and so on), so that getters on either field see
 * it. Two overrides are empty, so the base behaviour cannot overwrite those copies.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.FormatUtils;

/**
 * isFlagged here is decided by state, not by the inherited status that isSent and isVoided read.
 */
public class OwnTransfer extends Transfer {
    /**
     * Fields initialised to "" read back as empty rather than null until set. beneficiaryAccount
     * and scheduled are not part of the parcel, so a copy made through CREATOR keeps "" and false
     * for them.
     */
    public String accountNumber = "";
    public String beneficiaryName = "";
    public String beneficiaryAccount = "";
    public boolean scheduled = false;

    public String alias = "";
    public String amountCurrency = "";
    public String reference = "";
    public String state = "";
    public String destinationBank = "";
    public String destinationProduct = "";
    public String sourceAccountType = "";
    public String frequency = "";
    public String comment = "";
    public String tag = "";

    public String scheduleDate = "";
    public String scheduleTime = "";

    /**
     * These six start null, so their getters return null until something fills them.
     * expirationDate, closingDate, reviewer and approver are also filled by setCreditAmount,
     * setCreditAmountCurrency, setOtherPlaceFee and setOtherPlaceFeeCurrency.
     */
    public String expirationDate;
    public String closingDate;
    public String reviewer;
    public String approver;
    public String sentAt;
    public String receivedAt;

    /**
     * Every field keeps its initializer value until a setter runs.
     */
    public OwnTransfer() { }

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getApprover() {
        return approver;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDestinationBank(String destinationBank) {
        this.destinationBank = destinationBank;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSourceAccountType(String sourceAccountType) {
        this.sourceAccountType = sourceAccountType;
    }

    public void setDestinationProduct(String destinationProduct) {
        this.destinationProduct = destinationProduct;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setClosingDate(String closingDate) {
        this.closingDate = closingDate;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public void setSentAt(String sentAt) {
        this.sentAt = sentAt;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setBeneficiaryAccount(String beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    @Override
    public boolean isFlagged() {
        // The comparison ignores case, so "s" also flags; any other state, including the initial
        // "", does not.
        return state.equalsIgnoreCase("S");
    }

    public String getAlias() {
        return alias;
    }

    public String getDestinationBank() {
        return destinationBank;
    }

    public String getTag() {
        return tag;
    }

    public String getSourceAccountType() {
        return sourceAccountType;
    }

    public String getDestinationProduct() {
        return destinationProduct;
    }

    public String getReviewer() {
        return reviewer;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getClosingDate() {
        return closingDate;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public String getSentAt() {
        return sentAt;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getState() {
        return state;
    }

    // Falls back to a placeholder text when no reference is set
    public String getReference() {
        // Only an empty string triggers the placeholder; a reference made of spaces is returned as
        // it is.
        return this.reference.length() == 0 ? "REFERENCIA EJEMPLO" : this.reference;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Shared fields go first to mirror super.readFromParcel at the start of the Parcel
        // constructor; a parcel is read by position, so this order is the format.
        super.writeFields(out);

        out.writeString(this.alias);
        out.writeString(this.amountCurrency);
        out.writeString(this.reference);
        out.writeString(this.state);

        out.writeString(this.destinationBank);
        out.writeString(this.destinationProduct);
        out.writeString(this.sourceAccountType);

        out.writeString(this.frequency);

        out.writeString(this.comment);
        out.writeString(this.tag);

        out.writeString(this.expirationDate);
        out.writeString(this.closingDate);

        out.writeString(this.reviewer);
        out.writeString(this.approver);

        out.writeString(this.sentAt);
        out.writeString(this.receivedAt);

        // scheduleTime comes before scheduleDate both here and in the reader; swapping only one
        // side would exchange the two values.
        out.writeString(this.scheduleTime);
        out.writeString(this.scheduleDate);

        out.writeString(this.accountNumber);
        out.writeString(this.beneficiaryName);
    }

    /**
     * Rebuilds an OwnTransfer through the Parcel constructor, which is why that constructor must
     * read exactly what writeToParcel wrote.
     */
    public static final Parcelable.Creator<OwnTransfer> CREATOR = new Parcelable.Creator<OwnTransfer>() {
        @Override
        public OwnTransfer createFromParcel(Parcel in) {
            return new OwnTransfer(in);
        }

        @Override
        public OwnTransfer[] newArray(int size) {
            return new OwnTransfer[size];
        }
    };

    /**
     * Field initializers run before this body, so beneficiaryAccount and scheduled, which are
     * never read here, stay "" and false. Every other own field takes the parcel value, which is
     * null if null was written.
     */
    public OwnTransfer(Parcel in) {
        super.readFromParcel(in);
        this.alias = in.readString();
        this.amountCurrency = in.readString();
        this.reference = in.readString();
        this.state = in.readString();
        this.destinationBank = in.readString();
        this.destinationProduct = in.readString();
        this.sourceAccountType = in.readString();
        this.frequency = in.readString();
        this.comment = in.readString();
        this.tag = in.readString();
        this.expirationDate = in.readString();
        this.closingDate = in.readString();
        this.reviewer = in.readString();
        this.approver = in.readString();
        this.sentAt = in.readString();
        this.receivedAt = in.readString();
        this.scheduleTime = in.readString();
        this.scheduleDate = in.readString();
        this.accountNumber = in.readString();
        this.beneficiaryName = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getPaymentAmount() {
        // Returns the inherited exchangeResult, which this class's setExchangeResult also copies
        // into currencyCode.
        return exchangeResult;
    }

    // The exchange result currency is parsed into scheduleTime.
    public String getPaymentCurrency() {
        return scheduleTime;
    }

    // The disclaimer message is parsed into accountNumber.
    public String getErrorMessage() {
        return accountNumber;
    }

    /**
     * cotizaConCuentas (parsed into beneficiaryAccount) "N" means the quote can't be used.
     */
    public boolean hasError() {
        // The literal is on the left, so a null beneficiaryAccount counts as no error; "n" counts
        // as an error too.
        return "N".equalsIgnoreCase(beneficiaryAccount);
    }

    // The result detail shows the amount (alias) in its currency.
    @Override
    public String getCreditAccount() {
        // The base returns destinationAccount, which in this class holds the credit account holder
        // instead (see setCreditAccountHolder).
        return amountCurrency;
    }

    // The result's commission and credit amount, with their currencies, go where the result detail reads them.
    // The fee keeps the contracted rate (see setPreferentialRate).
    @Override
    public void setOtherPlaceFee(String fee) {
        // super is not called, so the base fee field is untouched and keeps what
        // setPreferentialRate stored, whichever of the two setters runs last.
        this.reviewer = fee;
    }

    @Override
    public void setOtherPlaceFeeCurrency(String feeCurrency) {
        // This and the next two setters let the base keep the value in its named field and then
        // copy it. For example, getTransferAmount and getExpirationDate both return the credit
        // amount.
        super.setOtherPlaceFeeCurrency(feeCurrency);
        this.approver = feeCurrency;
    }

    @Override
    public void setCreditAmount(String creditAmount) {
        super.setCreditAmount(creditAmount);
        this.expirationDate = creditAmount;
    }

    @Override
    public void setCreditAmountCurrency(String creditAmountCurrency) {
        super.setCreditAmountCurrency(creditAmountCurrency);
        this.closingDate = creditAmountCurrency;
    }

    // The credit account is read as the frequency; the destination account is its holder.
    @Override
    public void setCreditAccount(String account) {
        // super is not called, so destinationAccount is not overwritten by the account; in this
        // class only setCreditAccountHolder fills it.
        this.frequency = account;
    }

    @Override
    public void setCreditAccountHolder(String holder) {
        super.setCreditAccountHolder(holder);
        // After super has set creditHolder and destination, the holder also lands in
        // destinationAccount, so three fields end up with the same string.
        this.destinationAccount = holder;
    }

    // The exchange result detail reads the operation number, as the other result details show it, from the currency.
    @Override
    public void setOperationNumber(String operationNumber) {
        super.setOperationNumber(operationNumber);
        // The base keeps the raw number in operationNumber; only currency gets the FormatUtils
        // result. Because setChargeAmountCurrency is empty here, no later call replaces it.
        this.currency = FormatUtils.fixTransactionNumber(operationNumber);
    }

    // The charge currency would take the operation number's place; no screen reads it.
    @Override
    public void setChargeAmountCurrency(String currency) {
    }

    // The exchange result and pending details read the contracted rate as the fee, the window rate as the target bank,
    // the saved amount as the source product (the won amount as the target product) and its currency as the product name.
    @Override
    public void setPreferentialRate(String preferentialRate) {
        super.setPreferentialRate(preferentialRate);
        // The rate ends up in preferentialRate, for the rate getters, and in fee, for getFee.
        this.fee = preferentialRate;
    }

    @Override
    public void setCounterRate(String counterRate) {
        super.setCounterRate(counterRate);
        // counterRate keeps the window rate for getWindowRate, and targetBank gets a copy for
        // getTargetBank.
        this.targetBank = counterRate;
    }

    @Override
    public void setSavings(String savings) {
        super.setSavings(savings);
        // savings keeps the value for getSavedAmount, and sourceProduct gets a copy for
        // getSourceProduct.
        this.sourceProduct = savings;
    }

    @Override
    public void setWon(String won) {
        super.setWon(won);
        // won keeps the value for the three won getters, and targetProduct gets a copy.
        this.targetProduct = won;
    }

    @Override
    public void setWinCurrency(String winCurrency) {
        super.setWinCurrency(winCurrency);
        // winCurrency keeps the value, and productName gets a copy, which getProductName and
        // getDocument2 both return.
        this.productName = winCurrency;
    }

    // The exchange pending detail reads the exchange result as the currency code.
    @Override
    public void setExchangeResult(String exchangeResult) {
        super.setExchangeResult(exchangeResult);
        // exchangeResult, which getPaymentAmount returns, and currencyCode end up with the same
        // string.
        this.currencyCode = exchangeResult;
    }

    // The exchange result detail reads the charge account's holder as the origin account.
    @Override
    public void setDebitAccountHolder(String chargeHolder) {
        super.setDebitAccountHolder(chargeHolder);
        // chargeHolder keeps the value for getTransmitterName. originAccount gets a copy, and the
        // empty setChargeAccount below never overwrites it.
        this.originAccount = chargeHolder;
    }

    // The charge account is read from the destination bank; the origin account keeps its holder.
    @Override
    public void setChargeAccount(String account) {
    }
}
