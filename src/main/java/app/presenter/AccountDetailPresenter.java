/*
 * Drives an account detail screen. Each load method shows the view's progress indicator, then
 * hands the request to the AccountListener interactor with this presenter as the callback. Answers
 * come back through the ExchangeQuoteView methods, which hide progress and pass the unpacked
 * response fields to the AccountDetailView. The pause and resume hooks do nothing, so no state is
 * kept beyond the two fields.
 */
package app.presenter;

import app.api.response.RetentionResponse;
import app.api.response.TransactionMapper;
import app.base.BasePresenter;
import app.netcash.flows.AccountListener;
import app.presenter2.AccountDetailView;
import app.presenter2.BaseView;
import app.signature.ExchangeQuoteView;

import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Transaction;

public class AccountDetailPresenter extends BasePresenter  implements
        ExchangeQuoteView{

    public AccountDetailView view;
    public AccountListener interactor;

    public AccountDetailPresenter(AccountDetailView view, AccountListener interactor) {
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
    public void showRetentions(RetentionResponse retentionResponse) {
        view.hideProgress();
        // The account and the retention list are read from one response and passed together.
        view.showRetentions(retentionResponse.getAccount(), retentionResponse.getRetentions());
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void showTransaction(TransactionMapper transaction) {
        view.hideProgress();
        view.showTransaction(transaction.getTransaction());
    }

    public void loadDetail(Account account) {
        view.showProgress();
        // Passing this makes the presenter the target of the interactor's answer.
        interactor.loadAccountInfo(this, account);
    }

    public void loadTransactionDetail(Account account, Transaction transaction) {
        view.showProgress();
        interactor.loadTransactions(this, account, transaction);
    }
}
