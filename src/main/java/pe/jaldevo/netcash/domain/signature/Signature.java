/*
 * Models one operation in a signing workflow as a Parcelable set of strings, plus a list of label
 * and value details, a list of plain values, and nested Loan and LiquidCreditLoan objects. Several
 * setters fill two fields at once, so the getter that holds a value depends on which setter stored
 * it. The details list is merged by label in addDetail, filtered in removeDetails, searched in
 * getReferenceNumber, and partly rewritten with receiptNumber by setDetails and addDetail. The
 * isInProductGroup methods test productType or productCode against arrays from BankCodes. The
 * Parcel constructor and writeToParcel share one field order that must be kept in step.
 */
package pe.jaldevo.netcash.domain.signature;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.netcash.common.BankCodes;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.util.Pair;

public class Signature implements Parcelable {

    public String operationId;

    /**
     * Filled by setBranchCode and also overwritten by setUserName, so whichever of the two runs
     * last wins.
     */
    public String branchCode;
    public String channel;
    public String operationDate;
    /**
     * Also written by setLastModificationTime. getFormattedCode reads it and needs it non-null.
     */
    public String code;
    public String sessionCode;
    public String userName;
    /**
     * Written by setAmount and setOperationAmount.
     */
    public String amount;
    public String signedFlag;

    public String markedFlag;
    public String documentType;
    public String clientId;
    public String accountCode;
    public String requestNumber;
    public String signerName;
    public String signerId;
    public String terms;

    public String receiptNumber;
    /**
     * Compared with "S" by isApproved. It is filled by setApprovedFlag or setAuthorityIndicator.
     */
    public String approvedFlag;
    public String contractNumber;
    /**
     * Kept as text. getPercentage rewrites it in place to its whole-number part.
     */
    public String percentage;
    public String description;
    public String productCode;
    public String productType;
    public String ownerName;
    public String expirationDate;
    public String routeCode;
    public String accountReference;


    public String cardNumber;

    public String cardType;

    /**
     * Null after the no-argument constructor until setDetails runs, and addDetail and
     * removeDetails need it set. The Parcel constructor always creates it.
     */
    public ArrayList<Detail> details;
    public ArrayList<String> values;

    public String email;
    public String status;
    public String requestType;

    public Loan loan;
    public String serialNumber;
    public String loanCode;
    public String title;
    public String phone;
    public String deviceId;
    public String signatureDate;
    public String fileName;

    public LiquidCreditLoan liquidCreditLoan;
    public String serviceName;
    public String sequenceNumber;
    public String observations;
    public String currency;
    public String lastModificationTime;
    public String lastModificationDate;
    public String authorityIndicator;
    public String assignedLimit;
    public String scheduleFlag;
    /**
     * Set only through the Parcel constructor or by assigning the public field.
     */
    public boolean amountHidden;
    public boolean statusRequired;

    /**
     * Leaves every field null or false, including the details and values lists.
     */
    public Signature() {
    }


    public String getAmount() {
        return this.amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Loan getLoan() {
        return this.loan;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // Sent as nombreUsuario through getBranchCode.
        this.branchCode = userName;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setLoan(Loan loan) {
        this.loan = loan;
    }

    public String getStatus() {
        return this.status;
    }

    public void setOperationDate(String date) {
        this.operationDate = date;
    }

    // Drops the decimal part and appends a percent sign
    public String getPercentage() {
        // For example, "12.75" parses to 12.75 and floors to 12, so the field becomes "12" and the
        // call returns "12%". The field keeps "12" for later calls and for writeToParcel. A
        // negative value floors downward, so "-0.5" becomes "-1". Text that does not parse is
        // logged and returned unchanged with "%" added.
        try {
            this.percentage = (int) Math.floor(Double.parseDouble(this.percentage)) + "";
        } catch (Exception ex) {
            Log.e("ERROR", ex.getMessage(), ex);
        }
        return this.percentage + "%";
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public void setPercentage(String percentage) {
        // Strips one leading zero, and only when more characters follow: "05" becomes "5", "007"
        // becomes "07" and "0" stays "0". The argument must be non-null. setSignaturePercentage
        // skips this step.
        if (percentage.length() > 1 && percentage.charAt(0) == '0') {
            percentage = percentage.substring(1);
        }
        this.percentage = percentage;
    }

    public String getProductType() {
        return this.productType;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getReceiptNumber() {
        return this.receiptNumber;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getSignedFlag() {
        return this.signedFlag;
    }

    public void setOwnerName(String name) {
        this.ownerName = name;
    }

    public String getLoanCode() {
        return this.loanCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getExpirationDate() {
        return this.expirationDate;
    }

    public void setSignedFlag(String signedFlag) {
        this.signedFlag = signedFlag;
    }

    public String getBranchCode() {
        return this.branchCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignatureDate() {
        return this.signatureDate;
    }

    public void setLoanCode(String code) {
        this.loanCode = code;
    }

    // Inserts a colon after the first two characters of the code
    public String getFormattedCode() {
        // For example, "1430" gives "14:30" and a two-character code "14" gives "14:". A
        // one-character code gets no colon, and an empty code gives an empty string.
        String val = this.code;

        int size = val.length();
        String output = "";

        for (int i = 0; i < size; i++) {
            output += val.charAt(i);

            if (i == 1) {
                output += ":";
            }
        }
        return output;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public boolean isApproved() {
        // The match ignores case, so "s" also counts. approvedFlag must be set first.
        return this.approvedFlag.equalsIgnoreCase("S");
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public boolean isMarked() {
        // Guards against null, so an unset flag reads as not marked.
        return this.markedFlag != null && this.markedFlag.equalsIgnoreCase("S");
    }

    public void setExpirationDate(String date) {
        this.expirationDate = date;
    }

    public boolean isPendingSignature() {
        // Matches the whole status text, ignoring case only. A null or empty status is not
        // pending.
        return this.status != null && this.status.length() != 0 && this.status.equalsIgnoreCase("PENDIENTE DE FIRMA");
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isInProductGroupE() {
        // Scans the array returned by BankCodes.getProductCodesExtended for productType, calling
        // the getter again on each pass. productType must be non-null unless that array is empty.
        for (int i = 0; i < BankCodes.getProductCodesExtended().length; i++) {
            if (this.productType.equals(BankCodes.getProductCodesExtended()[i])) return true;
        }
        return false;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public boolean isInProductGroupH() {
        // This check and groups F and J compare productCode, while groups E, G, I, K and L compare
        // productType.
        for (int i = 0; i < BankCodes.getKw2Codes().length; i++) {
            if (this.productCode.equals(BankCodes.getKw2Codes()[i])) return true;
        }
        return false;
    }

    public void setSignatureDate(String date) {
        this.signatureDate = date;
    }

    public boolean isInProductGroupI() {
        for (int i = 0; i < BankCodes.getBranchProductCodes().length; i++) {
            if (this.productType.equals(BankCodes.getBranchProductCodes()[i])) return true;
        }
        return false;
    }

    public boolean isInProductGroupF() {
        for (int i = 0; i < BankCodes.getKpCodes().length; i++) {
            if (this.productCode.equals(BankCodes.getKpCodes()[i])) return true;
        }
        return false;
    }

    public boolean isInProductGroupJ() {
        for (int i = 0; i < BankCodes.getKw2xCodes().length; i++) {
            if (this.productCode.equals(BankCodes.getKw2xCodes()[i])) return true;
        }
        return false;
    }

    public boolean isInProductGroupK() {
        // Same linear scan, over BankCodes.getProductCodes, testing productType.
        for (int i = 0; i < BankCodes.getProductCodes().length; i++) {
            if (this.productType.equals(BankCodes.getProductCodes()[i])) return true;
        }
        return false;
    }

    public boolean isInProductGroupL() {
        for (int i = 0; i < BankCodes.getProductCodesSubset().length; i++) {
            if (this.productType.equals(BankCodes.getProductCodesSubset()[i])) return true;
        }
        return false;
    }

    public boolean isInProductGroupG() {
        // Same scan, over the array returned by getSingleProductCode, which may hold one or more
        // entries.
        for (int i = 0; i < BankCodes.getSingleProductCode().length; i++) {
            if (this.productType.equals(BankCodes.getSingleProductCode()[i])) return true;
        }
        return false;
    }

    public void addDetail(Detail detail) {
        // An "Operación" detail takes receiptNumber as its value unless productType is "3381". The
        // label match ignores case but needs the accent. Because of the short-circuit, compareTo
        // runs only when the label matches, and productType must be non-null then.
        if (detail.getLabel().equalsIgnoreCase("Operación") && this.productType.compareTo("3381") != 0) {
            detail.setValue(getReceiptNumber());
        }

        Boolean exists = false;

        // Every existing detail with the same label, ignoring case, gets the new value. The loop
        // does not stop at the first match, so duplicates all change, and the passed object itself
        // is not stored.
        for (int i = 0; i < this.details.size(); i++) {

            if (this.details.get(i).getLabel().equalsIgnoreCase(detail.getLabel())) {
                this.details.get(i).setValue(detail.getValue());
                exists = true;
            }
        }

        // Appended only when no label matched. details must be non-null here.
        if (!exists) {
            NetcashApp.logDebug(" detail", detail.getLabel() + " - " + detail.getValue());
            this.details.add(detail);
        }
    }

    public boolean isSigned() {
        // signedFlag must be non-null; "s" and "S" both count.
        return this.signedFlag.equalsIgnoreCase("S");

    }

    public void removeDetails(String condition) {

        // Builds a new list of every detail whose label differs from condition, ignoring case. The
        // field then points at the new list, so a list obtained earlier from getDetails still
        // holds the removed entries.
        ArrayList<Detail> listOutput = new ArrayList<Detail>();

        for (int j = 0; j < this.details.size(); j++) {
            if (!this.details.get(j).getLabel().equalsIgnoreCase(condition)) {
                listOutput.add(this.details.get(j));
            }
        }

        this.details = listOutput;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileName() {
        return this.fileName;
    }

    // Returns the value of the first detail that identifies the operation
    public String getReferenceNumber() {

        if (this.details != null) {
            // Returns on the first detail, in list order, whose label matches one of four names
            // after accents are removed and case is ignored. It returns an empty string when
            // details is null or nothing matches.
            for (Pair layout : this.details) {

                String labelWithoutAccent = FormatUtils.removeAccents(layout.getLabel());

                // Skips any detail whose label FormatUtils.removeAccents returns as null.
                if (labelWithoutAccent != null) {
                    if (labelWithoutAccent.equalsIgnoreCase("Num. Cta. Cargo")) {
                        return layout.getValue();
                    }
                    else if (labelWithoutAccent.equalsIgnoreCase("Numero de Linea de Credito")) {
                        return layout.getValue();
                    }
                    else if (labelWithoutAccent.equalsIgnoreCase("Numero de la Planilla")) {
                        // Keeps the label as written, accents included, so "Número de la Planilla"
                        // with the value "552" gives "Número de la Planilla 552".
                        return String.format("%s %s", layout.getLabel(), layout.getValue());
                    }
                    else if (labelWithoutAccent.equalsIgnoreCase("Numero de Prestamo")) {
                        return layout.getValue();
                    }
                }
            }
        }
        return "";
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public LiquidCreditLoan getLiquidCreditLoan() {
        return liquidCreditLoan;
    }

    public void setLiquidCreditLoan(LiquidCreditLoan liquidCreditLoan) {
        this.liquidCreditLoan = liquidCreditLoan;
    }

    public String getAccountReference() {
        return accountReference;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setAccountReference(String reference) {
        this.accountReference = reference;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }

    public ArrayList<String> getValues() {
        return this.values;
    }

    public void setDetails(ArrayList<Detail> details) {
        // Keeps the caller's list object itself, so later changes made through either reference
        // are shared.
        this.details = details;


        // Only the first "Operación" detail is rewritten, using receiptNumber and productType as
        // they stand at this moment. receiptNumber (set through setReceiptNumber or
        // setServiceName) and productType should therefore be set before this call. The list must
        // be non-null.
        for (int i = 0; i < this.details.size(); i++) {
            if (this.details.get(i).getLabel().equalsIgnoreCase("Operación") && this.productType.compareTo("3381") != 0) {
                this.details.get(i).setValue(getReceiptNumber());
                break;
            }
        }
    }

    public ArrayList<Detail> getDetails() {
        return this.details;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public String getContractNumber() {
        return this.contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTerms() {
        return this.terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getSignerId() {
        return this.signerId;
    }

    public void setSignerId(String signerId) {
        this.signerId = signerId;
    }

    public String getSignerName() {
        return this.signerName;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }

    public String getRequestNumber() {
        return this.requestNumber;
    }

    public void setRequestNumber(String requestNumber) {
        this.requestNumber = requestNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMarkedFlag() {
        return this.markedFlag;
    }

    public void setMarkedFlag(String markedFlag) {
        this.markedFlag = markedFlag;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getClientId() {
        return this.clientId;
    }


    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public static final Creator<Signature> CREATOR = new Creator<Signature>() {
        @Override
        public Signature createFromParcel(Parcel parcel) {
            return new Signature(parcel);
        }
        @Override
        public Signature[] newArray(int i) {
            return new Signature[i];
        }
    };

    /**
     * Reads in exactly writeToParcel's order. Any change to one side needs the same change at the
     * same position on the other.
     */
    public Signature(Parcel in) {

        operationId = in.readString();

        branchCode = in.readString();

        channel = in.readString();
        operationDate = in.readString();
        code = in.readString();
        sessionCode = in.readString();
        userName = in.readString();
        amount = in.readString();
        signedFlag = in.readString();

        markedFlag = in.readString();
        documentType = in.readString();
        clientId = in.readString();
        accountCode = in.readString();
        requestNumber = in.readString();
        signerName = in.readString();
        signerId = in.readString();
        terms = in.readString();


        receiptNumber = in.readString();
        approvedFlag = in.readString();
        contractNumber = in.readString();
        percentage = in.readString();
        description = in.readString();
        productCode = in.readString();
        productType = in.readString();
        ownerName = in.readString();
        expirationDate = in.readString();
        routeCode = in.readString();
        accountReference = in.readString();


        cardNumber = in.readString();

        cardType = in.readString();

        // Fresh lists are created before readList fills them, so details and values are non-null
        // after unparceling even when null lists were written.
        this.details = new ArrayList<>();
        this.values = new ArrayList<>();


        in.readList(this.details, Detail.class.getClassLoader());
        in.readList(this.values, Detail.class.getClassLoader());

        email = in.readString();
        status = in.readString();
        requestType = in.readString();

        // writeParcelable recorded the class name, so a null loan comes back as null.
        loan = in.readParcelable(Loan.class.getClassLoader());

        serialNumber = in.readString();
        loanCode = in.readString();
        title = in.readString();
        phone = in.readString();
        deviceId = in.readString();
        signatureDate = in.readString();
        fileName = in.readString();

        liquidCreditLoan = in.readParcelable(LiquidCreditLoan.class.getClassLoader());
        serviceName = in.readString();
        sequenceNumber = in.readString();
        observations = in.readString();
        currency = in.readString();
        lastModificationTime = in.readString();
        lastModificationDate = in.readString();
        authorityIndicator = in.readString();
        assignedLimit = in.readString();
        scheduleFlag = in.readString();
        // The two booleans travel as one byte each, 1 or 0, and come last on both sides.
        amountHidden = in.readByte() != 0;
        statusRequired = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(operationId);

        parcel.writeString(branchCode);

        parcel.writeString(channel);
        parcel.writeString(operationDate);
        parcel.writeString(code);
        parcel.writeString(sessionCode);
        parcel.writeString(userName);
        parcel.writeString(amount);
        parcel.writeString(signedFlag);

        parcel.writeString(markedFlag);
        parcel.writeString(documentType);
        parcel.writeString(clientId);
        parcel.writeString(accountCode);
        parcel.writeString(requestNumber);
        parcel.writeString(signerName);
        parcel.writeString(signerId);
        parcel.writeString(terms);


        parcel.writeString(receiptNumber);
        parcel.writeString(approvedFlag);
        parcel.writeString(contractNumber);
        parcel.writeString(percentage);
        parcel.writeString(description);
        parcel.writeString(productCode);
        parcel.writeString(productType);
        parcel.writeString(ownerName);
        parcel.writeString(expirationDate);
        parcel.writeString(routeCode);
        parcel.writeString(accountReference);


        parcel.writeString(cardNumber);

        parcel.writeString(cardType);

        // writeList writes each element with writeValue, and the constructor's readList reads them
        // back in the same order.
        parcel.writeList(details);
        parcel.writeList(values);

        parcel.writeString(email);
        parcel.writeString(status);
        parcel.writeString(requestType);

        // The write flags are passed on to the nested Parcelables.
        parcel.writeParcelable(loan, i);

        parcel.writeString(serialNumber);
        parcel.writeString(loanCode);
        parcel.writeString(title);
        parcel.writeString(phone);
        parcel.writeString(deviceId);
        parcel.writeString(signatureDate);
        parcel.writeString(fileName);

        parcel.writeParcelable(liquidCreditLoan, i);
        parcel.writeString(serviceName);
        parcel.writeString(sequenceNumber);
        parcel.writeString(observations);
        parcel.writeString(currency);
        parcel.writeString(lastModificationTime);
        parcel.writeString(lastModificationDate);
        parcel.writeString(authorityIndicator);
        parcel.writeString(assignedLimit);
        parcel.writeString(scheduleFlag);
        parcel.writeByte((byte) (amountHidden ? 1 : 0));
        parcel.writeByte((byte) (statusRequired ? 1 : 0));
    }

    /**
     * Writes the same field that isApproved reads, which setAuthorityIndicator also fills.
     */
    public void setApprovedFlag(String status) {
        this.approvedFlag = status;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String status) {
        this.requestType = status;
    }

    /**
     * Sets only amount, whereas setOperationAmount also copies the value into description.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Writes accountReference, the same field as setAccountReference.
     */
    public void setReference(String accountReference) {
        this.accountReference = accountReference;
    }

    /**
     * Writes productCode, which getServiceCode, getProductCode and the group F, H and J checks
     * read.
     */
    public void setTransactionCode(String productCode) {
        this.productCode = productCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
        // The lists and the "Operación" detail show it as getReceiptNumber.
        this.receiptNumber = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
        // The lists, the notification flags and the sign requests read it as getOwnerName.
        this.ownerName = sequenceNumber;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Writes signerId, the field that getSignerId and getInterbankSummary return.
     */
    public void setUserCode(String signerId) {
        this.signerId = signerId;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    /**
     * Stores the text as given, without setPercentage's leading-zero strip. getPercentage still
     * floors it, so "05" shows as "5%".
     */
    public void setSignaturePercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setOperationAmount(String amount) {
        this.amount = amount;
        // The lists and the confirm screen show it as getDescription.
        this.description = amount;
    }

    public void setOperationCurrency(String currency) {
        this.currency = currency;
        // The lists, the confirm screen and the loan requests read it as getTerms.
        this.terms = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setLastModificationTime(String lastModificationTime) {
        this.lastModificationTime = lastModificationTime;
        // Sent as horaEnvio through getFormattedCode.
        this.code = lastModificationTime;
    }

    public void setAuthorityIndicator(String authorityIndicator) {
        this.authorityIndicator = authorityIndicator;
        // Read by isApproved (the row can be checked and signed).
        this.approvedFlag = authorityIndicator;
    }

    public void setRegistrationDate(String operationDate) {
        this.operationDate = operationDate;
        // The lists show the day, month and year of getContractNumber.
        this.contractNumber = operationDate;
    }

    /**
     * Returns operationDate, which setOperationDate or setRegistrationDate fills.
     */
    public String getDate() {
        return operationDate;
    }

    /**
     * Writes productType, the field used by the productType group checks. getServiceCode returns
     * productCode instead, which setTransactionCode fills.
     */
    public void setServiceCode(String productType) {
        this.productType = productType;
    }

    public String getServiceCode() {
        return productCode;
    }

    public void setAssignedLimit(String assignedLimit) {
        this.assignedLimit = assignedLimit;
    }

    public void setLastModificationDate(String lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    /**
     * Returns serialNumber, which setSerialNumber fills.
     */
    public String getAmountIndicator() {
        return serialNumber;
    }

    /**
     * Returns signerId, which setSignerId or setUserCode fills.
     */
    public String getInterbankSummary() {
        return signerId;
    }

    public String getScheduleFlag() {
        // SignatureResponseParser stores FlagCuotas with setDeviceId.
        return deviceId;
    }

    public boolean isAmountHidden() {
        return amountHidden;
    }

    public boolean isStatusRequired() {
        return statusRequired;
    }

    /**
     * Gives the same result as isPendingSignature.
     */
    public boolean isPending() {
        return isPendingSignature();
    }
}
