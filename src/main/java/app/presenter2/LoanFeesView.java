/*
 * View contract for one Fee, a Loan shown as detail or as summary, and a list of TransferAccount
 * fee accounts.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public interface LoanFeesView extends BaseView {
    void showFee(Fee fee);

    void showLoanDetail(Loan loan);

    void showLoanSummary(Loan loan);

    void showFeeAccounts(ArrayList <TransferAccount> accounts);
}
