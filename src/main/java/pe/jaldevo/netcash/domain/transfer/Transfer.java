/*
 * Holds the strings shared by the parcelable transfers, with getters, setters and the ordered
 * Parcel read and write that subclasses build on. writeFields and readFromParcel handle the same
 * 48 fields in the same order, so an added field must go into both at the same position. Several
 * setters write a second field besides their own: operation result into status, quote code into
 * branch, expiry time into office, credit holder into destination. Many getters are aliases that
 * return one field under different names. Subclasses supply isFlagged and may override setters to
 * send values to further fields.
 */
package pe.jaldevo.netcash.domain.transfer;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Base for parcelable transfers. Subclasses call writeFields before writing their own fields and
 * readFromParcel before their own reads, so these strings always lead the parcel.
 */
public abstract class Transfer implements Parcelable {

    /**
     * These and the next block start as "", so isVoided and isSent can call equalsIgnoreCase on a
     * fresh object and return false.
     */
    public String operationNumber = "";
    public String currency = "";
    public String status = "";
    public String date = "";
    public String amount = "";
    public String destination = "";
    public String percentage = "";
    public String observation = "";
    public String channel = "";
    public String originAccount = "";
    public String destinationAccount = "";

    public String fee = "";
    public String operationDate = "";
    public String operationTime = "";
    public String sourceBank = "";
    public String targetBank = "";
    public String branch = "";
    public String sourceProduct = "";
    public String targetProduct = "";
    public String productName = "";
    public String note = "";
    public String currencyCode = "";
    public String office = "";
    public String reason = "";
    public String details = "";
    /**
     * From referenceCode on, fields start null; their getters return null until a setter or
     * readFromParcel fills them.
     */
    public String referenceCode;
    public String signature;
    public String operation;
    public String operationResult;
    public String requestNumber;
    public String delayFlag;
    public String creditHolder;
    public String chargeHolder;
    public String creditAmount;
    public String creditAmountCurrency;
    public String feeCurrency;
    public String preferentialRate;
    public String preferentialCurrency;
    public String counterRate;
    public String counterCurrency;
    public String validUntil;
    public String quoteCode;
    public String expiryTime;
    public String won;
    public String savings;
    public String winCurrency;
    public String exchangeResult;
    public String timeValid;

    /**
     * Each subclass picks its own flag rule; OwnTransfer tests its state field.
     */
    abstract public boolean isFlagged();

    public String getTargetBank() {
        return this.targetBank;
    }

    public String getSourceBank() {
        return this.sourceBank;
    }

    public String getSourceProduct() {
        return this.sourceProduct;
    }

    public String getDetails() {
        return details;
    }

    public boolean isVoided() {
        // This test ignores case and reads status, which both setStatus and setOperationResult
        // write.
        return this.status.equalsIgnoreCase("X");
    }

    public boolean isSent() {
        // True for "S" or "s"; a pending "N" result leaves it false.
        return this.status.equalsIgnoreCase("S");
    }

    /**
     * Parcel reads are positional: if a line is added, dropped or moved here without the same
     * change in writeFields, every later string, and all of the subclass's fields after them,
     * lands in the wrong field.
     */
    public void readFromParcel(Parcel in) {
        this.operationNumber = in.readString();
        this.currency = in.readString();
        this.status = in.readString();
        this.date = in.readString();
        this.amount = in.readString();
        this.destination = in.readString();
        this.percentage = in.readString();
        this.observation = in.readString();
        this.channel = in.readString();
        this.originAccount = in.readString();
        this.destinationAccount = in.readString();
        this.fee = in.readString();
        this.currencyCode = in.readString();
        this.office = in.readString();
        this.operationDate = in.readString();
        this.operationTime = in.readString();
        this.sourceBank = in.readString();
        this.targetBank = in.readString();
        this.branch = in.readString();
        this.sourceProduct = in.readString();
        this.targetProduct = in.readString();
        this.productName = in.readString();
        this.note = in.readString();
        this.reason = in.readString();
        this.details = in.readString();
        this.referenceCode = in.readString();
        this.signature = in.readString();
        this.operation = in.readString();
        this.operationResult = in.readString();
        this.requestNumber = in.readString();
        this.delayFlag = in.readString();
        this.creditHolder = in.readString();
        this.chargeHolder = in.readString();
        this.creditAmount = in.readString();
        this.creditAmountCurrency = in.readString();
        this.feeCurrency = in.readString();
        this.preferentialRate = in.readString();
        this.preferentialCurrency = in.readString();
        this.counterRate = in.readString();
        this.counterCurrency = in.readString();
        this.validUntil = in.readString();
        this.quoteCode = in.readString();
        this.expiryTime = in.readString();
        this.won = in.readString();
        this.savings = in.readString();
        this.winCurrency = in.readString();
        this.exchangeResult = in.readString();
        this.timeValid = in.readString();
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public void setDestinationAccount(String destinationAccount) {
        this.destinationAccount = destinationAccount;
    }

    public void setOriginAccount(String originAccount) {
        this.originAccount = originAccount;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setTargetProduct(String targetProduct) {
        this.targetProduct = targetProduct;
    }

    // Drops a single leading zero
    public void setPercentage(String percentage) {
        // For example, "05" becomes "5", and "007" becomes "07" because only one zero is dropped.
        // The length check keeps "0" as "0".
        if (percentage.length() > 1 && percentage.charAt(0) == '0') {
            percentage = percentage.substring(1);
        }
        this.percentage = percentage;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBranch() {
        return this.branch;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOperationDate() {
        return this.operationDate;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getOperationTime() {
        return this.operationTime;
    }

    public void setTargetBank(String targetBank) {
        this.targetBank = targetBank;
    }

    public String getReason() {
        return this.reason;
    }

    public void setSourceBank(String sourceBank) {
        this.sourceBank = sourceBank;
    }

    public void setSourceProduct(String sourceProduct) {
        this.sourceProduct = sourceProduct;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSignature() {
        return signature;
    }

    public String getNote() {
        return note;
    }

    /**
     * The order here must match readFromParcel line for line; a subclass's own strings follow
     * straight after the last one, timeValid.
     */
    public void writeFields(Parcel out) {
        out.writeString(this.operationNumber);
        out.writeString(this.currency);
        out.writeString(this.status);
        out.writeString(this.date);
        out.writeString(this.amount);
        out.writeString(this.destination);
        out.writeString(this.percentage);
        out.writeString(this.observation);
        out.writeString(this.channel);
        out.writeString(this.originAccount);
        out.writeString(this.destinationAccount);
        out.writeString(this.fee);
        out.writeString(this.currencyCode);
        out.writeString(this.office);
        out.writeString(this.operationDate);
        out.writeString(this.operationTime);
        out.writeString(this.sourceBank);
        out.writeString(this.targetBank);
        out.writeString(this.branch);
        out.writeString(this.sourceProduct);
        out.writeString(this.targetProduct);
        out.writeString(this.productName);
        out.writeString(this.note);
        out.writeString(this.reason);
        out.writeString(this.details);
        out.writeString(this.referenceCode);
        out.writeString(this.signature);
        out.writeString(this.operation);
        out.writeString(this.operationResult);
        out.writeString(this.requestNumber);
        out.writeString(this.delayFlag);
        out.writeString(this.creditHolder);
        out.writeString(this.chargeHolder);
        out.writeString(this.creditAmount);
        out.writeString(this.creditAmountCurrency);
        out.writeString(this.feeCurrency);
        out.writeString(this.preferentialRate);
        out.writeString(this.preferentialCurrency);
        out.writeString(this.counterRate);
        out.writeString(this.counterCurrency);
        out.writeString(this.validUntil);
        out.writeString(this.quoteCode);
        out.writeString(this.expiryTime);
        out.writeString(this.won);
        out.writeString(this.savings);
        out.writeString(this.winCurrency);
        out.writeString(this.exchangeResult);
        out.writeString(this.timeValid);
    }

    public String getDestinationAccount() {
        return this.destinationAccount;
    }

    public String getOriginAccount() {
        return this.originAccount;
    }

    public String getDestination() {
        return this.destination;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getTargetProduct() {
        return this.targetProduct;
    }

    // Truncates the stored percentage to a whole number and appends "%"
    public String getFormattedPercentage() {
        try {
            // Writes the truncated value back into percentage, so the field itself changes: "12.7"
            // gives "12%" and leaves "12" stored. floor rounds negatives down, so "-2.5" gives
            // "-3%".
            percentage = "" + (int) Math.floor(Double.parseDouble(percentage));
        } catch (Exception e) {
            // On a value parseDouble rejects, such as "abc", the error is logged, percentage stays
            // as it was and the result is "abc%".
            Log.e("ERROR", e.getMessage(), e);
        }
        return percentage + "%";
    }

    public String getOffice() {
        return this.office;
    }

    public String getOperationNumber() {
        return this.operationNumber;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getStatus() {
        return this.status;
    }

    public String getDate() {
        return this.date;
    }

    public String getFee() {
        return this.fee;
    }

    public void setChargeAccount(String originAccount) {
        // Base behaviour; OwnTransfer replaces it with an empty override, so originAccount keeps
        // the debit holder there.
        this.originAccount = originAccount;
    }

    public void setCreditAccount(String destinationAccount) {
        // OwnTransfer overrides this to write frequency instead, leaving destinationAccount alone.
        this.destinationAccount = destinationAccount;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOperationResult(String operationResult) {
        this.operationResult = operationResult;
        // The result code (S sent, N pending) is the status the result screens read.
        this.status = operationResult;
    }

    public void setRequestNumber(String requestNumber) {
        this.requestNumber = requestNumber;
    }

    public void setSignaturePercentage(String percentage) {
        // Unlike setPercentage, this stores the value as given, so a leading zero is kept.
        this.percentage = percentage;
    }

    public void setDelayFlag(String delayFlag) {
        this.delayFlag = delayFlag;
    }

    public void setCreditAccountHolder(String creditHolder) {
        this.creditHolder = creditHolder;
        // The credit holder is then visible through both getCreditHolder and getDestination;
        // setCreditHolder sets only the first.
        this.destination = creditHolder;
    }

    public void setCreditHolder(String creditHolder) {
        this.creditHolder = creditHolder;
    }

    public void setDebitAccountHolder(String chargeHolder) {
        // It writes the same field as setChargeHolder, but OwnTransfer overrides only this one, to
        // copy the value into originAccount.
        this.chargeHolder = chargeHolder;
    }

    public void setChargeHolder(String chargeHolder) {
        this.chargeHolder = chargeHolder;
    }

    public void setChargeAmount(String amount) {
        // Charge amount and currency share the plain amount and currency fields, so setAmount and
        // setCurrency overwrite the same values.
        this.amount = amount;
    }

    public void setChargeAmountCurrency(String currency) {
        // OwnTransfer makes this a no-op, so there currency keeps the formatted operation number.
        this.currency = currency;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditAmountCurrency(String creditAmountCurrency) {
        this.creditAmountCurrency = creditAmountCurrency;
    }

    public void setOtherPlaceFee(String fee) {
        // Same field as setFee; OwnTransfer overrides this to write reviewer instead.
        this.fee = fee;
    }

    public void setOtherPlaceFeeCurrency(String feeCurrency) {
        this.feeCurrency = feeCurrency;
    }

    public void setTransferReference(String referenceCode) {
        // Same effect as setReferenceCode.
        this.referenceCode = referenceCode;
    }

    public void setPreferentialRate(String preferentialRate) {
        this.preferentialRate = preferentialRate;
    }

    public void setPreferentialCurrency(String preferentialCurrency) {
        this.preferentialCurrency = preferentialCurrency;
    }

    public void setCounterRate(String counterRate) {
        this.counterRate = counterRate;
    }

    public void setCounterCurrency(String counterCurrency) {
        this.counterCurrency = counterCurrency;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public void setQuoteCode(String quoteCode) {
        this.quoteCode = quoteCode;
        // The forms and detail screens read the quote code as the branch ("0" = no quote).
        this.branch = quoteCode;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
        // Its validity ("mm:ss") is read as the office.
        this.office = expiryTime;
    }

    public void setExpirationTime(String expiryTime) {
        // Delegates instead of assigning, so office is updated too and any override of
        // setExpiryTime also applies.
        setExpiryTime(expiryTime);
    }

    public void setWon(String won) {
        this.won = won;
    }

    public void setSavings(String savings) {
        this.savings = savings;
    }

    public void setWinCurrency(String winCurrency) {
        this.winCurrency = winCurrency;
    }

    public void setExchangeResult(String exchangeResult) {
        this.exchangeResult = exchangeResult;
    }

    public void setTimeValid(String timeValid) {
        this.timeValid = timeValid;
    }

    public String getChargeHolder() {
        return chargeHolder;
    }

    public String getCreditHolder() {
        return creditHolder;
    }

    public String getHolderName() {
        // getHolderName and getCreditHolder both return creditHolder; getTransmitterName and
        // getChargeHolder both return chargeHolder.
        return creditHolder;
    }

    public String getTransmitterName() {
        return chargeHolder;
    }

    public String getCreditAccount() {
        // Returns destinationAccount in the base; OwnTransfer overrides it.
        return destinationAccount;
    }

    public String getTransaction() {
        return operation;
    }

    public String getTransactionNumber() {
        return operationNumber;
    }

    public String getTransferAmount() {
        // Returns creditAmount, not amount, which holds the charge amount.
        return creditAmount;
    }

    public String getDocument2() {
        return productName;
    }

    public String getQuotedRate() {
        // getQuotedRate, getQuoteRate and getContractedRate all return preferentialRate; the four
        // currency getters after them all return preferentialCurrency.
        return preferentialRate;
    }

    public String getQuoteRate() {
        return preferentialRate;
    }

    public String getContractedRate() {
        return preferentialRate;
    }

    public String getQuotedRateCurrency() {
        return preferentialCurrency;
    }

    public String getQuoteRateCurrency() {
        return preferentialCurrency;
    }

    public String getContractedRateCurrency() {
        return preferentialCurrency;
    }

    public String getQuoteCurrency() {
        return preferentialCurrency;
    }

    public String getWindowRate() {
        // The window rate is kept in counterRate; getWindowRateCurrency and getCounterRateCurrency
        // both return counterCurrency.
        return counterRate;
    }

    public String getWindowRateCurrency() {
        return counterCurrency;
    }

    public String getCounterRateCurrency() {
        return counterCurrency;
    }

    public String getContractNumber() {
        // The same quoteCode that setQuoteCode copies into branch; getQuoteNumber returns it too.
        return quoteCode;
    }

    public String getQuoteNumber() {
        return quoteCode;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public String getValidity() {
        // Returns expiryTime, which setExpiryTime also copies into office.
        return expiryTime;
    }

    public String getSavedAmount() {
        // Two getters return savings and three return won; winCurrency backs both currency
        // getters.
        return savings;
    }

    public String getAmountSaved() {
        return savings;
    }

    public String getDefaultSavedAmount() {
        return won;
    }

    public String getAlternateSavedAmount() {
        return won;
    }

    public String getAmountSavedFallback() {
        return won;
    }

    public String getSavedCurrency() {
        return winCurrency;
    }

    public String getAmountSavedCurrency() {
        return winCurrency;
    }

    public String getExchangeResult() {
        return exchangeResult;
    }

    /**
     * A delayed transfer ("S" in flagDelay) is the unusual case.
     */
    public boolean isUnusual() {
        // The literal is on the left, so a null delayFlag gives false; "s" counts as well.
        return "S".equalsIgnoreCase(delayFlag);
    }
}
