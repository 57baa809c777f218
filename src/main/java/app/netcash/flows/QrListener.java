/*
 * Declares operations for generating and cancelling QR transactions, listing merchants and QR
 * transactions, and fetching one transaction's or the terminal's detail. It also covers linking a
 * terminal and loading service accounts. Cancellation reports to a ContactListView and all other
 * operations report to a PaymentHistoryView.
 */
package app.netcash.flows;

import app.signature.ContactListView;
import app.signature.PaymentHistoryView;

public interface QrListener {
    void cancelQrTransaction(ContactListView view, String transactionId, String tagId, String externalTransactionId, String motQr, String tokenCode, String operationCode, String idToken);
    void generateQr(PaymentHistoryView view, String amount, String message);
    void linkTerminal(PaymentHistoryView view, String commerceNumber);
    void loadMerchants(PaymentHistoryView view);
    void loadQrTransactions(PaymentHistoryView view, String merchantId);
    void loadQrTransactionDetail(PaymentHistoryView view, String tagId);
    void loadServiceAccountsForQr(PaymentHistoryView view);
    void loadTerminalDetail(PaymentHistoryView view);
}
