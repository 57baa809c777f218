/*
 * Wraps one string set at construction and read back through getValue or the public field.
 */
package app.model.detail;

public class StringHolder {

    public String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
