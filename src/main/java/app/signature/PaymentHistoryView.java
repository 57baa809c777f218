/*
 * Screen callbacks for payment history: commerces, transaction detail, QR entities, links, QR
 * transaction lists and terminals each arrive as their own parser type. Of the two loading
 * callbacks in LoadingView, only hideLoading is declared here.
 */
package app.signature;

import app.api.response.CommerceListParser;
import app.api.response.LinkParser;
import app.api.response.QrEntityParser;
import app.api.response.TerminalParser;
import app.api.response.TransactionListParser;
import app.api.response.TransactionDetailParser;

public interface PaymentHistoryView extends BaseView {
    void showCommerces(CommerceListParser commerces);
    void showTransactionDetail(TransactionDetailParser detailParser);
    void showQrEntity(QrEntityParser qrEntityParser);

    void showLink(LinkParser linkParser);

    /**
     * Redeclares BaseView.showError with the same signature, so it adds nothing to the contract.
     */
    @Override
    void showError(String error);

    void showQrTransactions(TransactionListParser transactionListParser);
    void showTerminal(TerminalParser terminalParser);

    void hideLoading();
}
