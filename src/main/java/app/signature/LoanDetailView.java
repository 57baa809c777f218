/*
 * Screen callbacks showing a Loan or a titled dialog message.
 */
package app.signature;

import pe.jaldevo.netcash.domain.loan.Loan;

public interface LoanDetailView extends BaseView {
    void showDialog(String title, String message);

    void showLoan(Loan loan);
}
