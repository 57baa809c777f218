/*
 * Screen callbacks taking beneficiary mappers: one list mapper type feeds both the beneficiary
 * list and the group display, while a separate mapper carries one account.
 */
package app.signature;

import app.api.response.BeneficiaryAccountMapper;
import app.api.response.BeneficiaryListMapper;

public interface LoanResultView extends BaseView {

    void showBeneficiaries(BeneficiaryListMapper beneficiaryListMapper);

    void showBeneficiaryAccount(BeneficiaryAccountMapper beneficiaryAccountMapper);
    void showBeneficiaryGroups(BeneficiaryListMapper beneficiaryListMapper);
}
