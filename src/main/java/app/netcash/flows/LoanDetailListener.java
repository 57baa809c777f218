package app.netcash.flows;

import app.netcash.common.LoanListener;

import pe.jaldevo.netcash.domain.loan.Loan;

public interface LoanDetailListener {

    void onInstallmentDetails(LoanListener view, Loan loan, String operationCode);

    void onPaymentSubmitted(LoanListener view, Loan loan);

    void onAccountsLoaded(LoanListener loanListener);
}
