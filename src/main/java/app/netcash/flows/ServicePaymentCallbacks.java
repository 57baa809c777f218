/*
 * Declares the pending-payment steps that report to a PendingPaymentView: loading receipts and a
 * payment for a public service or an institution, sending chosen institution receipts, simulating
 * a list of fixed rates for an institution, and loading operation accounts keyed by an int.
 */
package app.netcash.flows;

import app.signature.PendingPaymentView;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.FixedRate;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public interface ServicePaymentCallbacks {
    void loadServiceReceipts(PendingPaymentView pendingPaymentView, ServicePublic servicePublic);

    void loadServicePayment(PendingPaymentView pendingPaymentView, ServicePublic servicePublic, Receipt receipt);

    void sendInstitutionReceipts(PendingPaymentView pendingPaymentView, Institution institution, ArrayList<Receipt> arrayList);

    void loadInstitutionPayment(PendingPaymentView pendingPaymentView, Institution institution);

    void loadInstitutionReceipts(PendingPaymentView pendingPaymentView, Institution institution);

    void simulateFixedRates(PendingPaymentView pendingPaymentView, Institution institution, ArrayList<FixedRate> arrayList);

    void loadOperationAccounts(PendingPaymentView pendingPaymentView, int i);
}
