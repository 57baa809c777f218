/*
 * View contract for payment results: one Payment, one pending receipt, and a TransferAccount list,
 * each delivered by its own call.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public interface PaymentResultView extends BaseView {
    void showPayment(Payment payment);

    void showReceipt(ReceiptsPending receiptsInstitution);

    void showAccounts(ArrayList<TransferAccount> accounts);
}
