/*
 * Screen callbacks for pending payments: a pending operation as a transfer account response, one
 * Payment, or the pending receipts.
 */
package app.signature;

import app.api.response.TransferAccountResponse;

import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;

public interface PendingPaymentView extends BaseView {
    void showPendingOperation(TransferAccountResponse transferAccountResponse);
    void showPayment(Payment payment);

    void showPendingReceipts(ReceiptsPending receiptsPending);
}
