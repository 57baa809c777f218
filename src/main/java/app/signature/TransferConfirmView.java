/*
 * Screen callbacks showing account statement transactions through a mapper, or the list of
 * accounts.
 */
package app.signature;

import app.api.response.AccountStatementMapper;
import app.api.response.AccountsResponse;

public interface TransferConfirmView extends BaseView {
    void showAccountTransactions(AccountStatementMapper statementMapper);
    void showAccounts(AccountsResponse accounts);
}
