/*
 * Runs QR-payment requests. Each public load method shows progress and calls one QrListener
 * interactor method with this presenter as the callback. The PaymentHistoryView callbacks hide
 * progress and pass the unwrapped parser content to the QrView. loadTransfer and loadQrData reach
 * the same loadQrTransactions call, one with a merchant id and one with a raw value.
 */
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

public class TransferPresenter  extends BasePresenter implements
        PaymentHistoryView {

    public QrListener interactor;
    public QrView view;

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
    public void showCommerces(CommerceListParser commerces) {
        view.hideProgress();
        view.showCommerces(commerces.getCommerces());
    }

    @Override
    public void showTransactionDetail(TransactionDetailParser detailParser) {
        view.hideProgress();
        view.showTransactionDetail(detailParser.getTransactionDetail());
    }

    @Override
    public void showQrEntity(QrEntityParser qrEntityParser) {
        view.hideProgress();
        view.showQrEntity(qrEntityParser.getQrEntity());
    }

    @Override
    public void showLink(LinkParser linkParser) {
        view.hideProgress();
        view.showLink(linkParser.getLink());
    }

    @Override
    public void showError(String title) {
        // The null check means an error that arrives with no view is simply dropped. Unlike the
        // other presenters, this one does not call the base error handling.
        if (getView() != null) {
            getView().hideProgress();
            getView().showError(title);
        }

    }


    @Override
    public void showQrTransactions(TransactionListParser transactionListParser) {
        view.hideProgress();
        view.showQrTransactions(transactionListParser.getTransactions());
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void showTerminal(TerminalParser terminalParser) {
        view.hideProgress();
        view.showTerminal(terminalParser.getTerminal());
    }

    @Override
    public void hideLoading() {
        // hideLoading starts a merchant load without touching progress, so the view's indicator is
        // left as it was.
        this.interactor.loadMerchants(this);
    }


    public void submitTransfer(String folio, String terminalId) {
        view.showProgress();
        // folio and terminalId are forwarded to generateQr in that order.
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
        // The uuid is forwarded to loadQrTransactionDetail unchanged.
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
