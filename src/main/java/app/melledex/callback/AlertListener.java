/*
 * Callback for an alert to report a user's answer or a plain message, tagged by alert type.
 */
package app.melledex.callback;

import pe.jaldevo.netcash.ui.view.melledex.AlertView;

public interface AlertListener {
    void onAlertAnswer(AlertView.AlertType alertType, String title, Boolean answer);
    void onAlertMessage(AlertView.AlertType alertType, String message);
}
