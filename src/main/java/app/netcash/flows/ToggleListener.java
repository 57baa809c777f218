package app.netcash.flows;

import app.signature.SignatureEmptyView;

/**
 * Logs the session out and reports to a signature view.
 */
public interface ToggleListener extends Callback {

    void logout(SignatureEmptyView view, boolean disableProgress);
}
