/*
 * Mutable record of a QR operation's detail, all values kept as strings and filled field by field
 * through its setters. Generation and expiration dates and times are stored in separate fields
 * rather than combined. Four getters expose fields under other names, and most fields have a
 * setter only, so callers read them through the public fields. It is not Parcelable, so it can't
 * travel in an Intent extra as is.
 */
package pe.jaldevo.netcash.domain.qr;

public class TransactionDetail {
    public String operationCode;
    public String createdBy;
    public String concept;
    public String updatedBy;
    public String cancellationDescription;
    public String generationDate;
    public String generationTime;
    public String expirationDate;
    public String expirationTime;
    public String qrStatus;
    public String notificationStatus;
    public String operationDate;
    public String operationStatus;
    public String currency;
    public String amount;
    public String updatedAt;
    public String qrType;
    public String occurrenceLimit;

    public String getOperationCode() {
        return operationCode;
    }

    /**
     * The user given out is whoever is stored in createdBy.
     */
    public String getUser() {
        return createdBy;
    }

    /**
     * The reference given out is the concept text set through setConcept.
     */
    public String getReference() {
        return concept;
    }

    /**
     * The annulment user and reason come from updatedBy and cancellationDescription; both are null
     * until their setters are called, since nothing else fills them.
     */
    public String getAnnulmentUser() {
        return updatedBy;
    }

    public String getAnnulmentReason() {
        return cancellationDescription;
    }

    public void setGenerationDate(String generationDate) {
        this.generationDate = generationDate;
    }

    public void setGenerationTime(String generationTime) {
        this.generationTime = generationTime;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setQrStatus(String qrStatus) {
        this.qrStatus = qrStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCancellationDescription(String cancellationDescription) {
        this.cancellationDescription = cancellationDescription;
    }

    /**
     * The occurrence limit is held as text, not as a number, so any check against it has to parse
     * it first.
     */
    public void setOccurrenceLimit(String occurrenceLimit) {
        this.occurrenceLimit = occurrenceLimit;
    }
}
