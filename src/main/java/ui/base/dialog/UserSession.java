/*
 * Process-wide holder for a plain value and an encoded value, both starting as empty strings.
 * getDecodedValue returns FormatUtils.toUpperCaseAscii applied to the encoded value, not to the
 * plain one.
 */
package ui.base.dialog;

import app.util.FormatUtils;

public class UserSession {
    /**
     * Created when the class loads; the field is public and not final, so it can also be replaced
     * directly.
     */
    public static UserSession instance = new UserSession();
    public String value = "";
    public String encodedValue = "";

    public static UserSession getInstance() {
        return instance;
    }

    public String getValue() {
        return value;
    }

    public String getDecodedValue() {
        return FormatUtils.toUpperCaseAscii(encodedValue);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setEncodedValue(String encodedValue) {
        this.encodedValue = encodedValue;
    }
}
