/*
 * A single callback hands a LiquidCreditLoanFee to a fee detail screen.
 */
package app.signature;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFee;

public interface LoanFeeView extends BaseView {

    void showLoanFeeDetail(LiquidCreditLoanFee creditFee);
}
