/*
 * Dialog listener with four events: dismiss, cancel, and a title or message string.
 */
package app.presenter2;

public interface DialogCallback {

    void onDismiss();

    void onCancel();

    void onTitle(String title);

    void onMessage(String message);
}
