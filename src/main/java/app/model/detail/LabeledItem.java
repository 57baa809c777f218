/*
 * Mutable holder of three strings. toString returns label, so the label is what appears wherever
 * the object is rendered as text.
 */
package app.model.detail;

public class LabeledItem {

    public String name;

    public String code;

    public String label;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Writes the same field as setName. Likewise, setLongitude shares code with setCode and
     * setAddress shares label with setLabel, so a later call to either setter in a pair replaces
     * the other's value.
     */
    public void setLatitude(String latitude) {
        this.name = latitude;
    }

    public void setLongitude(String longitude) {
        this.code = longitude;
    }

    public void setAddress(String address) {
        this.label = address;
    }
}
