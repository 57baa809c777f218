package app.signature;

import app.api.response.CommerceListParser;
import app.api.response.LinkParser;
import app.api.response.QrEntityParser;
import app.api.response.TerminalParser;
import app.api.response.TransactionListParser;
import app.api.response.TransactionDetailParser;

public interface PaymentHistoryView extends BaseView {
    void showReceiptHistory(CommerceListParser commerces);
    void showSchedule(TransactionDetailParser detailParser);
    void showAccounts(QrEntityParser accounts);

    void showPaymentHistory(LinkParser transactions);

    /**
     * Restates BaseView's showError; the contract is the same.
     */
    @Override
    void showError(String error);

    void showCurrencies(TransactionListParser currencies);
    void showTransferAmount(TerminalParser currencies);

    /**
     * This view does not extend LoadingView, so it hides loading itself.
     */
    void hideLoading();
}
