/*
 * Receives one Beneficiary per call and has a separate call to clear beneficiaries.
 */
package app.presenter2;

import pe.jaldevo.netcash.domain.transfer.Beneficiary;

public interface BeneficiaryView extends BaseView {
    void showBeneficiary(Beneficiary beneficiary);

    void clearBeneficiaries();
}
