/*
 * BaseView with one call that receives a single LiquidCreditLoanFee.
 */
package app.presenter2;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFee;

public interface LoanFeeView extends BaseView {

    void showLoanFee(LiquidCreditLoanFee fee);
}
