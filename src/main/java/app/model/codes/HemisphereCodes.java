/*
 * Holds four short code strings that the constructor sets to fixed values, and exposes them
 * through getters. The fields are public, so other code may overwrite them, and the getters then
 * return the new values.
 */
package app.model.codes;

public class HemisphereCodes {

    public String primaryCode;

    public String secondaryCode;

    public String northCode;

    public String southCode;

    public HemisphereCodes(String label) {
        this.primaryCode = "26";
        this.secondaryCode = "81";
        this.northCode = "N";
        this.southCode = "S";
    }

    public String getSecondaryCode() {
        return secondaryCode;
    }

    public String getPrimaryCode() {
        return primaryCode;
    }

    public String getSouthCode() {
        return southCode;
    }

    public String getNorthCode() {
        return northCode;
    }
}
