/*
 * Single callback a host implements to open the add-token screen.
 */
package app.melledex.token;

public interface NewTokenRequestListener {
    void openNewToken();
}
