/*
 * View contract, built on BaseView, for account listings, single accounts and their transactions.
 */
package app.presenter2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Transaction;

public interface AccountsView extends BaseView {
    /**
     * Takes four independent lists, so the caller decides which account goes into which list.
     */
    void showAccounts(List<Account> soles, List<Account> dollars, List<Account> invest, List<Account> other);

    void showAccountTransactions(Account account, ArrayList<Transaction> transactions);

    void showAccount(Account account);

    void showAccountMenu(View anchor);
}
