/*
 * Declares the one operation for paying a loan's fees with a second-factor key.
 */
package app.netcash.flows;

import app.signature.LoanDetailView;

import pe.jaldevo.netcash.domain.loan.Loan;

public interface LoanPaymentContract {

    void payLoanFees(final LoanDetailView view, Loan loan, String tokenKey, String secondFactor, String secondFactorType);
}
