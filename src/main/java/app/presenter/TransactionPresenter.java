/*
 * Loads one transaction's tracking data through the TransactionListener interactor after showing
 * progress, with this presenter as the callback. showTracking hides progress and hands the status
 * and bank list to the TrackingView.
 */
package app.presenter;

import app.api.response.TrackingResponse;
import app.base.BasePresenter;
import app.netcash.flows.TransactionListener;
import app.presenter2.BaseView;
import app.presenter2.TrackingView;
import app.signature.ServiceFilterView;

import pe.jaldevo.netcash.domain.account.Transaction;

public class TransactionPresenter extends BasePresenter implements
        ServiceFilterView {

    public TrackingView view;
    public TransactionListener interactor;

    public TransactionPresenter(TrackingView view, TransactionListener interactor) {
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
    public void showTracking(TrackingResponse data) {
        view.hideProgress();
        // The status and the banks come from the same response and are passed as separate
        // arguments.
        view.showTracking(data.getStatus(), data.getBanks());
    }

    @Override
    public BaseView getView() {
        return view;
    }


    public void loadTransaction(Transaction transaction) {
        view.showProgress();
        interactor.loadTransactionDetail(this, transaction);
    }
}
