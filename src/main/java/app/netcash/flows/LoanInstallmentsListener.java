/*
 * Contract for listing overdue loans and a loan's installments into a LoanListView.
 */
package app.netcash.flows;

import app.signature.LoanListView;

import pe.jaldevo.netcash.domain.loan.Loan;

public interface LoanInstallmentsListener {

    void loadInstallments(LoanListView view, Loan loan);

    void loadOverdueLoans(LoanListView view);
}
