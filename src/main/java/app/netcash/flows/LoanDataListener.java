/*
 * Single-method contract that loads loan data into a LoanFeeView.
 */
package app.netcash.flows;

import app.signature.LoanFeeView;

public interface LoanDataListener {
    void loadLoanData(String accountIndex, String indicatorAction, final LoanFeeView loanFeeView);
}
