package app.netcash.flows;

import app.signature.PendingPaymentView;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.FixedRate;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public interface ServicePaymentCallbacks {
    void showServiceDetail(PendingPaymentView pendingPaymentView, ServicePublic servicePublic);

    void showServiceReceipt(PendingPaymentView pendingPaymentView, ServicePublic servicePublic, Receipt receipt);

    void showInstitutionReceipts(PendingPaymentView pendingPaymentView, Institution institution, ArrayList<Receipt> arrayList);

    void showInstitutionDetail(PendingPaymentView pendingPaymentView, Institution institution);

    void showInstitutionRates(PendingPaymentView pendingPaymentView, Institution institution);

    void showFixedRates(PendingPaymentView pendingPaymentView, Institution institution, ArrayList<FixedRate> arrayList);

    void showReceiptCount(PendingPaymentView pendingPaymentView, int i);
}
