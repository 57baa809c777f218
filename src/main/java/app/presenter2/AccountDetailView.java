/*
 * View contract, built on BaseView, that receives either a single Transaction or an Account with
 * its Retention list.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Retention;
import pe.jaldevo.netcash.domain.account.Transaction;

public interface AccountDetailView extends BaseView {
    void showTransaction(Transaction transaction);

    void showRetentions(Account account, ArrayList<Retention> retentions);
}
