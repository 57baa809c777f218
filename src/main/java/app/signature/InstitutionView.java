/*
 * Screen callbacks for payment institutions: a list, one institution's detail, and an institution
 * paired with its list of fixed rates.
 */
package app.signature;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.FixedRate;
import pe.jaldevo.netcash.domain.payments.Institution;

public interface InstitutionView extends BaseView {
    void showInstitutions(ArrayList<Institution> institutions);
    void showInstitutionDetail(Institution institution);

    void showInstitutionRates(Institution institution, ArrayList<FixedRate> flag);
}
