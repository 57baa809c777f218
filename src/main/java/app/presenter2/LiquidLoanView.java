/*
 * Three views of one LiquidCreditLoan, for detail, payment and summary, and each takes the whole
 * loan object.
 */
package app.presenter2;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public interface LiquidLoanView extends BaseView {
    void showLiquidLoanDetail(LiquidCreditLoan liquidLoan);

    void showLiquidLoanPayment(LiquidCreditLoan liquidLoan);

    void showLiquidLoanSummary(LiquidCreditLoan liquidLoan);
}
