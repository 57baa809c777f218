package app.signature;

import app.api.response.BeneficiaryAccountMapper;
import app.api.response.BeneficiaryListMapper;

/**
 * Result detail and summary receive the same BeneficiaryListMapper type.
 */
public interface LoanResultView extends BaseView {

    void showLoanResultDetail(BeneficiaryListMapper beneficiaryListMapper);

    void showLoanRequestDetail(BeneficiaryAccountMapper request);
    void showLoanResultSummary(BeneficiaryListMapper beneficiaryListMapper);
}
