/*
 * Holds the fee options offered for a credit: currency, minimum and maximum amounts, due dates and
 * instalments, plus product codes. It is filled by setters and passed as a Parcelable. Several
 * getters are aliases that read the same field under different names. writeToParcel and the Parcel
 * constructor handle the eleven fields in one shared order.
 */
package pe.jaldevo.netcash.domain.liquidCredit;

import android.os.Parcel;
import android.os.Parcelable;

public class LiquidCreditProviesFee implements Parcelable {
    public String currency;
    /**
     * comboText is the text shown for the option. It is read back through getDescription.
     */
    public String comboText;
    public String installmentIndicator;
    public String maximumAmount;
    public String maximumDueDate;
    public String maximumInstallment;
    public String minimumAmount;
    public String minimumDueDate;
    public String minimumInstallment;
    public String productCode;
    public String subProductCode;

    /**
     * Leaves every field null until a setter or a direct assignment fills it.
     */
    public LiquidCreditProviesFee() {
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return currency;
    }

    public String getValue() {
        return currency;
    }

    public String getSymbol() {
        return currency;
    }

    /**
     * Returns comboText. The getter name differs from the field name.
     */
    public String getDescription() {
        return comboText;
    }

    /**
     * getDispositionCode, getFeeIndicator and getInstallmentIndicator all return
     * installmentIndicator, so setting that one field changes all three.
     */
    public String getDispositionCode() {
        return installmentIndicator;
    }

    public String getFeeIndicator() {
        return installmentIndicator;
    }

    public String getInstallmentIndicator() {
        return installmentIndicator;
    }

    /**
     * The bounds are kept as text. Nothing here checks that the minimum is at most the maximum.
     */
    public String getMaxAmount() {
        return maximumAmount;
    }

    public String getMaxDate() {
        return maximumDueDate;
    }

    /**
     * getMaxInstallmentCode and getMaxInstallments both return maximumInstallment.
     */
    public String getMaxInstallmentCode() {
        return maximumInstallment;
    }

    public String getMaxInstallments() {
        return maximumInstallment;
    }

    public String getMinAmount() {
        return minimumAmount;
    }

    public String getMinDate() {
        return minimumDueDate;
    }

    /**
     * Returns minimumInstallment, the lower bound paired with maximumInstallment.
     */
    public String getMinInstallments() {
        return minimumInstallment;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSubProductCode() {
        return subProductCode;
    }

    /**
     * The setters store their argument unchanged, with no trimming, parsing or null check.
     */
    public void setComboText(String comboText) {
        this.comboText = comboText;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setInstallmentIndicator(String installmentIndicator) {
        this.installmentIndicator = installmentIndicator;
    }

    public void setMaximumAmount(String maximumAmount) {
        this.maximumAmount = maximumAmount;
    }

    public void setMaximumDueDate(String maximumDueDate) {
        this.maximumDueDate = maximumDueDate;
    }

    public void setMaximumInstallment(String maximumInstallment) {
        this.maximumInstallment = maximumInstallment;
    }

    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public void setMinimumDueDate(String minimumDueDate) {
        this.minimumDueDate = minimumDueDate;
    }

    public void setMinimumInstallment(String minimumInstallment) {
        this.minimumInstallment = minimumInstallment;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSubProductCode(String subProductCode) {
        this.subProductCode = subProductCode;
    }

    @Override
    public int describeContents() {
        // Zero: only strings are parceled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor. For example, productCode
        // is the tenth string and subProductCode the eleventh on both sides.
        dest.writeString(currency);
        dest.writeString(comboText);
        dest.writeString(installmentIndicator);
        dest.writeString(maximumAmount);
        dest.writeString(maximumDueDate);
        dest.writeString(maximumInstallment);
        dest.writeString(minimumAmount);
        dest.writeString(minimumDueDate);
        dest.writeString(minimumInstallment);
        dest.writeString(productCode);
        dest.writeString(subProductCode);
    }

    /**
     * Reads back in write order. A null written for any field comes back as null.
     */
    protected LiquidCreditProviesFee(Parcel in) {
        currency = in.readString();
        comboText = in.readString();
        installmentIndicator = in.readString();
        maximumAmount = in.readString();
        maximumDueDate = in.readString();
        maximumInstallment = in.readString();
        minimumAmount = in.readString();
        minimumDueDate = in.readString();
        minimumInstallment = in.readString();
        productCode = in.readString();
        subProductCode = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild fee options and typed arrays of them from a parcel.
     */
    public static final Parcelable.Creator<LiquidCreditProviesFee> CREATOR = new Parcelable.Creator<LiquidCreditProviesFee>() {
        @Override
        public LiquidCreditProviesFee createFromParcel(Parcel in) {
            return new LiquidCreditProviesFee(in);
        }

        @Override
        public LiquidCreditProviesFee[] newArray(int size) {
            return new LiquidCreditProviesFee[size];
        }
    };
}
