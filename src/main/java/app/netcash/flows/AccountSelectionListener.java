package app.netcash.flows;

import app.signature.TransferConfirmView;

import pe.jaldevo.netcash.domain.account.Account;

/**
 * Loads the accounts, or one account's transactions, for a TransferConfirmView.
 */
public interface AccountSelectionListener {
    void loadAccountTransactions(TransferConfirmView view, Account account);
    void loadAccounts(TransferConfirmView view);
}
