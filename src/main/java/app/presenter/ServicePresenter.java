/*
 * Subscribes and unsubscribes push notifications through the SignatureCallback2 interactor,
 * showing progress first and acting as the callback. Both LoadingView callbacks, showLoading and
 * hideLoading, hide the progress indicator, and neither shows it.
 */
package app.presenter;

import app.base.BasePresenter;
import app.netcash.flows.SignatureCallback2;
import app.presenter2.BaseView;
import app.signature.LoadingView;

public class ServicePresenter  extends BasePresenter implements
        LoadingView {

    public BaseView view;
    public SignatureCallback2 interactor;

    public ServicePresenter(BaseView view, SignatureCallback2 interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void showLoading() {
        view.hideProgress();
    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }

    public void subscribePush() {
        view.showProgress();
        // This presenter is passed as the callback for the subscription request.
        interactor.subscribePush(this);
    }


    public void unsubscribePush() {
        view.showProgress();
        // Same pattern as subscribePush, with this presenter as the callback.
        interactor.unsubscribePush(this);
    }
}
