/*
 * Receives either a LiquidCreditLoan or a CreditLines object, both from the liquidCredit domain
 * package.
 */
package app.presenter2;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public interface LoanView extends BaseView {

    void showLoan(LiquidCreditLoan loan);

    void showCreditLineLoan(CreditLines creditLine);
}
