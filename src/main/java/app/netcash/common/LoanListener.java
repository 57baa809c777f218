/*
 * Callback contract through which a view receives a loan, its detail, and a
 * TransferAccountResponse for fee accounts.
 */
package app.netcash.common;

import app.api.response.TransferAccountResponse;
import app.signature.BaseView;

import pe.jaldevo.netcash.domain.loan.Loan;

public interface LoanListener extends BaseView {
    void showLoan(Loan loan);
    void showLoanDetail(Loan loan);
    void showFeeAccounts(TransferAccountResponse response);
}
