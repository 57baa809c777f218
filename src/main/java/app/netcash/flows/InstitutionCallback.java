package app.netcash.flows;

import app.signature.InstitutionView;

import pe.jaldevo.netcash.domain.payments.Institution;

/**
 * Requests about institutions, each reporting back to the given view.
 */
public interface InstitutionCallback {

    void loadFixedRates(InstitutionView view, Institution institution);

    void loadInstitutionDetail(InstitutionView view, Institution institution);

    void listInstitutions(InstitutionView view, String entity, String searchType);

}
