/*
 * Loads beneficiaries for a transfer and sends transfer mails through the TransferListener
 * interactor, showing progress first and passing this presenter as the callback. The
 * LocationListView callbacks hide progress and then show one beneficiary, clear the list, or let
 * the base class report an error.
 */
package app.presenter;

import java.util.List;

import app.base.BasePresenter;
import app.netcash.flows.TransferListener;
import app.presenter2.BaseView;
import app.presenter2.BeneficiaryView;
import app.signature.LocationListView;

import pe.jaldevo.netcash.domain.mail.DataMail;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.Transfer;

public class BeneficiaryPresenter  extends BasePresenter implements
        LocationListView {

    public BeneficiaryView view;
    public TransferListener interactor;

    public BeneficiaryPresenter(BeneficiaryView view, TransferListener interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onViewResumed() {

    }


    @Override
    public void showBeneficiaries(List<Beneficiary> contacts) {

        view.hideProgress();

        // Only the first contact is shown. For example, [A, B] shows A, while a null or empty list
        // passes null to the view.
        if (!com.google.android.gms.common.util.CollectionUtils.isEmpty(contacts)) {
            view.showBeneficiary(contacts.get(0));
        } else {
            view.showBeneficiary(null);
        }

    }

    @Override
    public void showEmptyState() {
        view.hideProgress();
        view.clearBeneficiaries();
    }

    @Override
    public void showError(String title) {
        // Base error handling runs first, and progress is then hidden so a failed request does not
        // leave the indicator on.
        super.showError(title);
        view.hideProgress();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void saveTransfer(Transfer data) {
        view.showProgress();
        // The transfer goes to the interactor's loadBeneficiaries, with this presenter receiving
        // the answer.
        interactor.loadBeneficiaries(this, data);
    }

    public void sendMail(DataMail data) {
        view.showProgress();
        interactor.sendTransferMail(this, data);
    }
}
