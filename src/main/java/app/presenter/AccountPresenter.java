/*
 * Drives the accounts screen. loadAccounts and loadAccount show progress and ask the
 * AccountSelectionListener interactor for the account list or for one account's statement, passing
 * this presenter as the callback. The TransferConfirmView callbacks hide progress and spread the
 * response over the AccountsView methods.
 */
package app.presenter;

import app.api.response.AccountStatementMapper;
import app.api.response.AccountsResponse;
import app.base.BasePresenter;
import app.netcash.flows.AccountSelectionListener;
import app.presenter2.AccountsView;
import app.presenter2.BaseView;
import app.signature.TransferConfirmView;

import pe.jaldevo.netcash.domain.account.Account;

public class AccountPresenter extends BasePresenter implements
        TransferConfirmView {

    public AccountsView view;
    public AccountSelectionListener interactor;

    public AccountPresenter(AccountsView view, AccountSelectionListener interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onViewResumed() {

    }


    @Override
    public void showAccountTransactions(AccountStatementMapper data) {
        view.hideProgress();
        // The view gets the account carried by the statement response, not the one that was passed
        // to loadAccount.
        view.showAccountTransactions(data.getAccount(), data.getTransactions());
    }

    @Override
    public void showAccounts(AccountsResponse accountsResponse) {

        view.hideProgress();
        // The four groups go to the view in the order legal, bolsa, mutual funds, term, which must
        // stay aligned with the view method's parameter order.
        view.showAccounts(
                accountsResponse.getLegalAccounts(),
                accountsResponse.getBolsaAccounts(),
                accountsResponse.getMutualFunds(),
                accountsResponse.getTermAccounts()
        );
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadAccounts() {
        view.showProgress();
        interactor.loadAccounts(this);
    }

    public void loadAccount(Account account) {
        view.showProgress();
        interactor.loadAccountTransactions(this, account);
    }
}
