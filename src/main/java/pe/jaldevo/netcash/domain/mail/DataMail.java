/*
 * Groups the data for an emailed notice of an operation as plain strings: recipient and
 * alternative addresses, amount, currency, message and two operation identifiers. It is not
 * Parcelable, and its setter names differ from the fields they write, so pair each setter with its
 * getter by field.
 */
package pe.jaldevo.netcash.domain.mail;

public class DataMail {
    public String alternativeEmail;
    public String amount;
    public String currency;
    public String email;
    public String message;
    public String operationNumber;
    public String transaction;

    public String getAlternativeEmail() {
        return alternativeEmail;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getTransaction() {
        return transaction;
    }

    /**
     * setAlternativeMail feeds getAlternativeEmail, and setMail feeds getEmail.
     */
    public void setAlternativeMail(String alternativeEmail) {
        this.alternativeEmail = alternativeEmail;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The names cross: setOperationCode fills transaction, read by getTransaction, while
     * setTransactionNumber fills operationNumber, read by getOperationNumber.
     */
    public void setOperationCode(String transaction) {
        this.transaction = transaction;
    }

    public void setTransactionNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }
}
