/*
 * Screen callbacks for a transfer outcome: a success signal or a titled dialog.
 */
package app.signature;

public interface TransferResultView extends BaseView {
    void showSuccess();
    void showDialog(String title, String message);
}
