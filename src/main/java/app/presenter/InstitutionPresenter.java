/*
 * Walks through public-service payment for an institution. The load methods show progress and call
 * the ServiceDetailContract interactor with this presenter as the callback. The ServicePaymentView
 * callbacks hide progress and forward results to the InstitutionView. Responses are narrowed
 * before display, such as passing only the account list of a transfer-account response.
 * showServices receives a service list but leaves the view, including its indicator, unchanged.
 */
package app.presenter;

import app.api.response.ServicePublicListMapper;
import app.api.response.TransferAccountResponse;
import app.base.BasePresenter;
import app.netcash.flows.ServiceDetailContract;
import app.presenter2.BaseView;
import app.presenter2.InstitutionView;
import app.signature.ServicePaymentView;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.LocationsAndServices;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public class InstitutionPresenter extends BasePresenter implements
        ServicePaymentView {

    public InstitutionView view;
    public ServiceDetailContract interactor;

    public InstitutionPresenter(InstitutionView view, ServiceDetailContract interactor) {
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
    public void showInstitution(Institution institution) {
        view.hideProgress();
        view.showInstitution(institution);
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
    public void showPaymentConfirmation(TransferAccountResponse data, ServicePublic servicePublic) {
        view.hideProgress();
        // Only the response's accounts are shown, together with the ServicePublic that came back
        // with it.
        view.showInstitutionAccounts(data.getAccounts(), servicePublic);
    }

    @Override
    public void showLocations(LocationsAndServices listResponse, ServicePublic servicePublic) {
        view.hideProgress();
        // The argument order flips here: the view takes the service first and the locations
        // second.
        view.showServiceDetail(servicePublic, listResponse);
    }

    @Override
    public void showServices(ServicePublicListMapper institutionsResponse) {

    }

    public void loadReceipts(int statusId, ServicePublic servicePublic) {
        view.showProgress();
        // statusId is passed on unchanged, and this presenter gives it no meaning.
        interactor.modifyServicePublic(this, statusId, servicePublic);
    }

    public void loadServices(Institution institution) {
        view.showProgress();
        interactor.modifyInstitution(this, institution);
    }

    public void loadLocations(ServicePublic servicePublic) {
        view.showProgress();
        interactor.saveServicePublic(this, servicePublic);
    }

}
