/*
 * View contract that receives a list of institutions, one institution's detail, and an institution
 * paired with its FixedRate list.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.FixedRate;
import pe.jaldevo.netcash.domain.payments.Institution;

public interface FixedRateView extends BaseView {
        void showInstitutions(ArrayList<Institution> institutions);

        void showInstitutionDetail(Institution institution);

        void showFixedRates(Institution institution, ArrayList<FixedRate> fixedRates);
    }
