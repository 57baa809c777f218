/*
 * Handles the payment-detail step. continueProcess shows progress and pays either a public service
 * or an institution through the ServicePaymentContract interactor, picking by the view's status
 * code. Results come back through the PaymentDetailView callbacks. showLeaveDialog asks the user
 * to confirm leaving, and its one listener closes the activity with a cancelled result.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.netcash.flows.ServicePaymentContract;
import app.presenter2.BaseView;
import app.signature.PaymentDetailView;
import app.util.AlertDialogs;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.DetailPayment;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public class LeaveProcessPresenter extends BaseLeaveHandler implements
        PaymentDetailView {

    /**
     * Fully qualified because the imported PaymentDetailView from app.signature, which this class
     * implements, has the same simple name.
     */
    public app.presenter2.PaymentDetailView view;
    public ServicePaymentContract interactor;

    public LeaveProcessPresenter(app.presenter2.PaymentDetailView view, ServicePaymentContract interactor) {

        this.view = view;
        this.interactor = interactor;
    }


    @Override
    public void showError(String title) {
        super.showError(title);
        view.hideProgress();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void showPaymentDetail(DetailPayment result) {
        view.hideProgress();
        view.showPaymentDetail(result);
    }

    @Override
    public void showLeaveDialog(final BaseActivity activity) {
        // The null and the listener follow the same order as the no and yes labels, and only the
        // listener ends the activity.
        AlertDialogs.showConfirm(activity,
                activity.getResources().getString(R.string.dialog_notice),
                activity.getResources().getString(R.string.dialog_leave_process),
                activity.getResources().getString(R.string.no),
                activity.getResources().getString(R.string.yes),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent();
                        i.putExtra("close", true);
                        // The result is set before finish so that the calling activity receives
                        // RESULT_CANCELED with the close extra.
                        activity.setResult(Activity.RESULT_CANCELED, i);
                        activity.finish();
                    }
                });
    }

    public void continueProcess() {

        view.showProgress();

        // The status code tells whether the payment holds a public service or an institution
        if (view.getStatusCode() == 613) {
            // getPayment must really be a ServicePublic here and an Institution below, or the cast
            // throws ClassCastException. Any other status code shows progress without sending a
            // request.
            interactor.payServicePublic(this, (ServicePublic) view.getPayment());
        } else if (view.getStatusCode() == 614) {
            interactor.payInstitution(this, (Institution) view.getPayment());
        }
    }
}
