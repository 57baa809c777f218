/*
 * Callback reporting whether the user confirmed or declined a prompt.
 */
package app.melledex.callback;

public interface ConfirmListener {
    void onConfirm();

    void onDecline();
}
