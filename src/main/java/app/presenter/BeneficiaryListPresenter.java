/*
 * Drives a beneficiary screen. Each request method shows progress and calls a BeneficiaryActions
 * method with this presenter as the listener. The LoanResultView callbacks hide progress and pass
 * the unwrapped result to the view. showLeaveDialog adds a leave path for the beneficiary list
 * activity, which can send the kept beneficiaries before the screen closes. onViewResumed and
 * onViewPaused do nothing.
 */
package app.presenter;

import android.view.View;

import app.signature.LoanResultView;
import app.api.response.BeneficiaryAccountMapper;
import app.api.response.BeneficiaryListMapper;
import app.netcash.flows.BeneficiaryActions;
import app.presenter2.BaseView;
import app.presenter2.BeneficiariesView;
import app.util.AlertDialogs;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.ui.activity.transfers.beneficiary.TransferListBeneficiaryActivity;

public class BeneficiaryListPresenter extends BaseLeaveHandler implements LoanResultView {


    public BeneficiariesView view;
    public BeneficiaryActions service;

    public BeneficiaryListPresenter(BeneficiariesView view, BeneficiaryActions service) {
        this.view = view;
        this.service = service;
    }


    /**
     * size is passed through unchanged. When this is called from the leave dialog, size is
     * view.getBeneficiaryCount(), which need not equal beneficiaries.size().
     */
    public void confirmBeneficiaries(ArrayList<Beneficiary> beneficiaries, int size) {
        view.showProgress();
        service.maintainBeneficiaries(this, beneficiaries, size);
    }

    @Override
    public void showBeneficiaries(BeneficiaryListMapper beneficiaryListMapper) {
        view.hideProgress();
        view.showBeneficiaries(beneficiaryListMapper.getBeneficiaries());

    }

    @Override
    public void showBeneficiaryAccount(BeneficiaryAccountMapper beneficiaryAccountMapper) {
        view.hideProgress();
        view.showBeneficiaryAccount(beneficiaryAccountMapper.getBeneficiaryAccount());
    }

    @Override
    public void showBeneficiaryGroups(BeneficiaryListMapper beneficiaryListMapper) {
        view.hideProgress();
        view.showBeneficiaryGroups(beneficiaryListMapper.getBeneficiaries());
    }


    /**
     * Base handling runs first, then the progress started by any request method is hidden.
     */
    @Override
    public void showError(String message) {
        super.showError(message);
        view.hideProgress();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void showLeaveDialog(final BaseActivity activity) {

        // Only the beneficiary list activity gets the filtering dialog; every other activity gets
        // the base leave behavior.
        if (activity instanceof TransferListBeneficiaryActivity) {
            final ArrayList<Beneficiary> beneficiaries = ((TransferListBeneficiaryActivity) activity).getBeneficiaries();
            final ArrayList<Beneficiary> filtered = new ArrayList<>();
            // Keeps a beneficiary that is active or verified. For example, of three entries where
            // one is active, one is verified and one is neither, two are kept.
            for (Beneficiary beneficiary : beneficiaries) {
                if (beneficiary.isActive() || beneficiary.isVerified()) {
                    filtered.add(beneficiary);
                }
            }

            // With nothing kept, the activity closes at once without asking and without calling
            // the service.
            if (filtered.size() > 0) {

                AlertDialogs.showConfirm(activity,
                        activity.getResources().getString(R.string.dialog_notice),
                        activity.getResources().getString(R.string.dialog_beneficiary_confirm_changes),
                        activity.getResources().getString(R.string.no),
                        activity.getResources().getString(R.string.yes),
                        new View.OnClickListener() {
                            // The first listener closes the screen without sending anything.
                            @Override
                            public void onClick(View v) {
                                activity.finish();
                            }
                        },
                        new View.OnClickListener() {

                            // The second listener sends the list that was built when the dialog
                            // opened, not a fresh copy of the activity's beneficiaries.
                            @Override
                            public void onClick(View v) {
                                confirmBeneficiaries(filtered, view.getBeneficiaryCount());
                            }
                        });


            } else {
                activity.finish();
            }

        } else {
            super.showLeaveDialog(activity);
        }


    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    /**
     * Editing goes through registerBeneficiary, and the result arrives as a callback on this
     * presenter.
     */
    public void editBeneficiary(Beneficiary beneficiary, int size) {
        view.showProgress();
        service.registerBeneficiary(this, beneficiary, size);
    }

    public void deleteBeneficiary(String account) {
        view.showProgress();
        service.fetchAccountData(this, account);
    }
}
