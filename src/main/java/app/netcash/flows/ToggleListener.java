package app.netcash.flows;

import app.signature.SignatureEmptyView;

/**
 * Notifies a signature view that a toggle changed, passing the new state.
 */
public interface ToggleListener extends Callback {

    void onToggled(SignatureEmptyView view, boolean toggled);
}
