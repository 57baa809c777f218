/*
 * A single callback hands a LiquidCreditLoan to a summary screen.
 */
package app.signature;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public interface LiquidLoanSummaryView extends BaseView {

    void showLiquidLoanSummary(LiquidCreditLoan loan);
}
