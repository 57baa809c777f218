/*
 * Describes one input parameter of an institution's payment form: its name, label, description,
 * data type, format, mask, alignment, fill character, length and a payment flag, plus the entered
 * value. Only value has a setter; everything else arrives through the public fields or a Parcel.
 * Several getters are alternate names for one field, and the Parcel write and read lists share one
 * order.
 */
package pe.jaldevo.netcash.domain.payments;

import android.os.Parcel;
import android.os.Parcelable;

public class InstitutionDetail implements Parcelable {
    public String paramName;
    public String label;
    public String description;
    /**
     * The only field with a setter, so it is the one meant to change after the object is built.
     */
    public String value;
    public String dataType;
    public String format;
    public String mask;
    public String alignment;
    public String fillChar;
    /**
     * Kept as a String: getFieldLength, getLength and getMaxLength all return it unparsed, so a
     * caller that needs a number must parse it and handle null or non-numeric text.
     */
    public String fieldLength;
    public String paymentFlag;

    public InstitutionDetail() {
    }

    public String getParamName() {
        return paramName;
    }

    /**
     * Same field as getParamName, so the two never differ.
     */
    public String getParameterName() {
        return paramName;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public String getDataType() {
        return dataType;
    }

    public String getFormat() {
        return format;
    }

    public String getMask() {
        return mask;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getFillChar() {
        return fillChar;
    }

    /**
     * Same field as getFillChar; alignment and fill character are passed through here without
     * being applied to value.
     */
    public String getFillCharacter() {
        return fillChar;
    }

    public String getFieldLength() {
        return fieldLength;
    }

    public String getLength() {
        return fieldLength;
    }

    public String getMaxLength() {
        return fieldLength;
    }

    public String getPaymentFlag() {
        return paymentFlag;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paramName);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeString(value);
        dest.writeString(dataType);
        dest.writeString(format);
        dest.writeString(mask);
        dest.writeString(alignment);
        dest.writeString(fillChar);
        dest.writeString(fieldLength);
        dest.writeString(paymentFlag);
    }

    protected InstitutionDetail(Parcel in) {
        paramName = in.readString();
        label = in.readString();
        description = in.readString();
        value = in.readString();
        dataType = in.readString();
        format = in.readString();
        mask = in.readString();
        alignment = in.readString();
        fillChar = in.readString();
        fieldLength = in.readString();
        paymentFlag = in.readString();
    }

    /**
     * The Android framework finds this field by name to rebuild InstitutionDetail objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<InstitutionDetail> CREATOR = new Parcelable.Creator<InstitutionDetail>() {
        @Override
        public InstitutionDetail createFromParcel(Parcel in) {
            return new InstitutionDetail(in);
        }

        @Override
        public InstitutionDetail[] newArray(int size) {
            return new InstitutionDetail[size];
        }
    };
}
