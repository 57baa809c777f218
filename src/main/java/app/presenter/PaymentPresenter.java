/*
 * Runs the payment screens' requests. Every load or pay method shows progress and passes this
 * presenter, with its arguments, to one ServicePaymentCallbacks interactor call. The
 * PendingPaymentView callbacks hide progress and give the view the payment, the pending receipts
 * or the accounts of a response. Errors go to the base handler before progress is hidden.
 */
package app.presenter;

import app.api.response.TransferAccountResponse;
import app.netcash.flows.ServicePaymentCallbacks;
import app.presenter2.BaseView;
import app.presenter2.PaymentResultView;
import app.signature.PendingPaymentView;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.FixedRate;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public class PaymentPresenter  extends BaseLeaveHandler implements
        PendingPaymentView {

    public app.presenter2.PaymentResultView view;
    public ServicePaymentCallbacks interactor;

    public PaymentPresenter(PaymentResultView view, ServicePaymentCallbacks interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void showPendingOperation(TransferAccountResponse data) {
        this.view.hideProgress();
        // Only the account list of the response reaches the view.
        this.view.showAccounts(data.getAccounts());

    }

    public void payReceipt(ServicePublic servicePublic, Receipt receipt) {
        view.showProgress();
        interactor.loadServicePayment(this, servicePublic, receipt);
    }

    public void loadReceiptsList(Institution institution, ArrayList<Receipt> receipts) {
        view.showProgress();
        // The receipt list is passed on as given, with no filtering here.
        interactor.sendInstitutionReceipts(this, institution, receipts);
    }

    public void loadRates(Institution institution, ArrayList<FixedRate> rates) {
        view.showProgress();
        interactor.simulateFixedRates(this, institution, rates);
    }

    public void loadPayments(Institution institution) {
        view.showProgress();
        interactor.loadInstitutionPayment(this, institution);
    }


    @Override
    public void showPayment(Payment payment) {
        view.hideProgress();
        view.showPayment(payment);
    }

    @Override
    public void showError(String title) {
        // Base error handling runs before the indicator is hidden.
        super.showError(title);
        view.hideProgress();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadPaymentsByType(int paymentLimit) {
        view.showProgress();
        // paymentLimit is forwarded unchanged to loadOperationAccounts.
        interactor.loadOperationAccounts(this, paymentLimit);
    }

    public void loadPendingReceipts(Institution institution) {
        view.showProgress();
        interactor.loadInstitutionReceipts(this, institution);
    }

    public void loadServiceDetail(ServicePublic servicePublic) {
        view.showProgress();
        interactor.loadServiceReceipts(this, servicePublic);
    }

    @Override
    public void showPendingReceipts(ReceiptsPending servicePublicPendingReceiptsList) {
        view.hideProgress();
        view.showReceipt(servicePublicPendingReceiptsList);
    }
}
