/*
 * Callback that delivers three strings, name, brief and message, in that order.
 */
package app.presenter2;

public interface InputCallback {
    void onInput(String name, String brief, String message);

}
