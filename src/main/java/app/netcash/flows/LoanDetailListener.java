/*
 * Contract for loading a loan's installment detail, paying selected installments and listing
 * accounts to charge, each reporting to a LoanListener.
 */
package app.netcash.flows;

import app.netcash.common.LoanListener;

import pe.jaldevo.netcash.domain.loan.Loan;

public interface LoanDetailListener {

    void loadInstallmentDetail(LoanListener view, Loan loan, String operationCode);

    void payInstallments(LoanListener view, Loan loan);

    void loadAccounts(LoanListener loanListener);
}
