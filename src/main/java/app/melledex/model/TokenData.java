/*
 * Mutable holder for a primary and a secondary string, reachable both as public fields and through
 * plain getters and setters.
 */
package app.melledex.model;

public class TokenData {
    public String primary;
    public String secondary;

    public String getSecondary() {
        return secondary;
    }

    public String getPrimary() {
        return primary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void reset(String secondary) {

    }
}
