package app.netcash.flows;

import app.signature.InstitutionView;

import pe.jaldevo.netcash.domain.payments.Institution;

/**
 * Operations on an institution, each reporting back to the given view.
 */
public interface InstitutionCallback {

    void onInstitutionUpdated(InstitutionView view, Institution institution);

    void onInstitutionConfirmed(InstitutionView view, Institution institution);

    void onInstitutionError(InstitutionView view, String errorCode, String errorMessage);

}
