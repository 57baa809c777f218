/*
 * Plain mutable record of twelve string fields describing a commerce entry, filled one value at a
 * time through setters or direct field access. It is not Parcelable, so unlike Link and
 * Transaction it can't be put in an Intent extra as is. Several getters give other names to the
 * same stored value.
 */
package pe.jaldevo.netcash.domain.qr;

public class Commerce {
    public String commerceNumber;
    public String tradeName;
    public String accountNumber;
    public String registrationDate;
    public String status;
    public String sequenceNumber;
    public String acquirer;
    public String ubigeo;
    public String address;
    public String currencyType;
    public String cardNumber;
    public String commerceAccountNumber;

    /**
     * getCode and getId both return commerceNumber, so setCommerceNumber changes both at once.
     */
    public String getCode() {
        return commerceNumber;
    }

    public String getId() {
        return commerceNumber;
    }

    public String getName() {
        return tradeName;
    }

    /**
     * getAccount returns accountNumber; cardNumber and commerceAccountNumber are stored separately
     * and have no getter here.
     */
    public String getAccount() {
        return accountNumber;
    }

    public String getDate() {
        return registrationDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCommerceNumber(String commerceNumber) {
        this.commerceNumber = commerceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public void setUbigeo(String ubigeo) {
        this.ubigeo = ubigeo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCommerceAccountNumber(String commerceAccountNumber) {
        this.commerceAccountNumber = commerceAccountNumber;
    }
}
