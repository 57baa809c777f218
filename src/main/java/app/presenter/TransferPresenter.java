package app.presenter;

import app.api.response.CommerceListParser;
import app.api.response.LinkParser;
import app.api.response.QrEntityParser;
import app.api.response.TerminalParser;
import app.api.response.TransactionDetailParser;
import app.api.response.TransactionListParser;
import app.base.BasePresenter;
import app.netcash.flows.QrListener;
import app.presenter2.BaseView;
import app.presenter2.QrView;
import app.signature.PaymentHistoryView;

/**
 * Presenter for QR payments: commerces, terminals, links and transactions. Each request shows
 * progress, and each answer hides it.
 */
public class TransferPresenter  extends BasePresenter implements
        PaymentHistoryView {

    public QrListener interactor;
    public QrView view;

    /**
     * The argument order is interactor then view, matching TokenBalancePresenter.
     */
    public TransferPresenter(QrListener interactor, QrView view) {
        this.interactor = interactor;
        this.view = view;
    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void showReceiptHistory(CommerceListParser commerces) {
        view.hideProgress();
        view.showCommerces(commerces.getCommerces());
    }

    @Override
    public void showSchedule(TransactionDetailParser cancel) {
        view.hideProgress();
        view.showTransactionDetail(cancel.getTransactionDetail());
    }

    @Override
    public void showAccounts(QrEntityParser transactions) {
        view.hideProgress();
        view.showQrEntity(transactions.getQrEntity());
    }

    @Override
    public void showPaymentHistory(LinkParser terminal) {
        view.hideProgress();
        view.showLink(terminal.getLink());
    }

    @Override
    public void showError(String title) {
        // The view is null-checked and the base handler is skipped, so an error that arrives after
        // the view is gone is dropped.
        if (getView() != null) {
            getView().hideProgress();
            getView().showError(title);
        }

    }


    @Override
    public void showCurrencies(TransactionListParser terminal) {
        view.hideProgress();
        view.showQrTransactions(terminal.getTransactions());
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void showTransferAmount(TerminalParser transferValues) {
        view.hideProgress();
        view.showTerminal(transferValues.getTerminal());
    }

    @Override
    public void hideLoading() {
        // This does not hide progress. It starts loading merchants instead, without showing
        // progress first.
        this.interactor.loadMerchants(this);
    }


    public void submitTransfer(String folio, String terminalId) {
        view.showProgress();
        // The folio and terminal id go to QR generation unchanged.
        interactor.generateQr(this, folio, terminalId);
    }

    public void validateTransfer(String folio) {
        view.showProgress();
        interactor.linkTerminal(this, folio);
    }

    public void loadTransfer(String merchantId) {
        view.showProgress();
        interactor.loadQrTransactions(this, merchantId);
    }

    public void loadBeneficiary(String uuid) {
        view.showProgress();
        // The uuid identifies the QR transaction whose detail is loaded.
        interactor.loadQrTransactionDetail(this, uuid);
    }

    public void loadQrData(String value) {
        view.showProgress();
        // The value is passed to loadQrTransactions as is, with no parsing here.
        interactor.loadQrTransactions(this, value);
    }

    public void loadAccounts() {
        view.showProgress();
        interactor.loadServiceAccountsForQr(this);
    }

    public void loadBanks() {
        view.showProgress();
        interactor.loadTerminalDetail(this);
    }
}
