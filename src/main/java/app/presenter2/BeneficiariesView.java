/*
 * View contract for beneficiary lists and one beneficiary account; besides display calls, it lets
 * the caller query a beneficiary count.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.account.BeneficiaryAccount;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;

public interface BeneficiariesView extends BaseView {
    void showBeneficiaries(ArrayList<Beneficiary> beneficiaries);

    void showBeneficiaryGroups(ArrayList<Beneficiary> beneficiaries);

    int getBeneficiaryCount();

    void showBeneficiaryAccount(BeneficiaryAccount beneficiaryAccount);
}
