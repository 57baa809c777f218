package app.netcash.flows;

import app.signature.TransferConfirmView;

import pe.jaldevo.netcash.domain.account.Account;

/**
 * Handles a chosen account, or a dismissed choice, on a TransferConfirmView.
 */
public interface AccountSelectionListener {
    void onAccountSelected(TransferConfirmView view, Account account);
    void onDismiss(TransferConfirmView view);
}
