/*
 * Holds one token's name and PIN as plain strings with getters and setters.
 */
package app.auth.tokens;

public class TokenEntry {

    public String name;
    public String pin;

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
