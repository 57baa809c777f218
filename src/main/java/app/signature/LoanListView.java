/*
 * Screen callbacks showing a list of loans, a list of fees, or a plain text message.
 */
package app.signature;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;

public interface LoanListView  extends BaseView {
    void showLoanMessage(String s);
    void showLoans(ArrayList<Loan> loans);

    void showFees(ArrayList<Fee> loans);
}
