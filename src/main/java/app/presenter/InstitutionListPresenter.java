/*
 * Lists institutions and loads their detail and fixed rates through the InstitutionCallback
 * interactor, with this presenter as the callback for each request. Every public load shows
 * progress first except selectInstitution, and the InstitutionView callbacks hide it before
 * updating the FixedRateView. showInstitutionDetail decides between stopping at the detail and
 * continuing straight to the fixed rates.
 */
package app.presenter;

import java.util.ArrayList;

import app.base.BasePresenter;
import app.netcash.flows.InstitutionCallback;
import app.presenter2.BaseView;
import app.presenter2.FixedRateView;
import app.signature.InstitutionView;

import pe.jaldevo.netcash.domain.payments.FixedRate;
import pe.jaldevo.netcash.domain.payments.Institution;

public class InstitutionListPresenter extends BasePresenter implements
        InstitutionView {

    public FixedRateView view;
    public InstitutionCallback interactor;

    public InstitutionListPresenter(FixedRateView view, InstitutionCallback interactor) {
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
    public void showInstitutionRates(Institution institution, ArrayList<FixedRate> rates) {
        view.hideProgress();
        view.showFixedRates(institution, rates);
    }

    @Override
    public void showInstitutions(ArrayList<Institution> list) {
        view.hideProgress();
        view.showInstitutions(list);
    }

    @Override
    public void showInstitutionDetail(Institution contacts) {

        // An available institution skips the detail screen and goes on to request its rates,
        // keeping the indicator that is already on. An unavailable one stops here and shows its
        // detail.
        if (contacts.isAvailable()) {
            selectInstitution(contacts);
        } else {
            view.hideProgress();
            view.showInstitutionDetail(contacts);
        }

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

    public void loadRates(Institution institution) {
        view.showProgress();
        interactor.loadInstitutionDetail(this, institution);
    }

    public void loadInstitutions(String entity, String searchType) {
        view.showProgress();
        // entity and searchType are passed to the interactor unchanged.
        interactor.listInstitutions(this, entity, searchType);
    }

    /**
     * No progress is shown here, so a direct caller gets no indicator unless one is already up.
     */
    public void selectInstitution(Institution institution) {
        interactor.loadFixedRates(this, institution);
    }
}
