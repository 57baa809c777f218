/*
 * Screen callbacks showing a LiquidCreditLoan, either in its main view or in detail.
 */
package app.signature;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public interface LiquidLoanView extends BaseView {

    void showLiquidLoan(LiquidCreditLoan liquidCreditLoan);

    void showLiquidLoanDetail(LiquidCreditLoan loan);
}
