/*
 * View contract for QR data: entity, transactions, transaction detail, commerces, terminal and
 * link. Transaction here is the qr package type, not the account Transaction used by the account
 * views.
 */
package app.presenter2;

import java.util.List;

import pe.jaldevo.netcash.domain.qr.Commerce;
import pe.jaldevo.netcash.domain.qr.Link;
import pe.jaldevo.netcash.domain.qr.QrEntity;
import pe.jaldevo.netcash.domain.qr.Terminal;
import pe.jaldevo.netcash.domain.qr.Transaction;
import pe.jaldevo.netcash.domain.qr.TransactionDetail;

public interface QrView extends BaseView {
    void showQrEntity(QrEntity qrEntity);

    void showQrTransactions(List<Transaction> data);

    void showQrTransaction(Transaction qrTransaction);

    void showTransactionDetail(TransactionDetail detail);

    void showCommerces(List<Commerce> commerceList);

    void showTerminal(Terminal cc);

    void showLink(Link link);

    /**
     * The result arrives as two plain strings, an id and a date.
     */
    void showQrResult(String id, String date);
}
