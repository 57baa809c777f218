/*
 * Receives one Loan overview, a list of loans, and a list of remaining Fee entries.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;

public interface LoansView extends BaseView {
    void showLoanOverview(Loan data);

    void showLoans(ArrayList<Loan> loans);

    void showFees(ArrayList<Fee> remainingFees);
}
