/*
 * Screen callbacks for credit lines: one CreditLines type feeds the main, detail and
 * selected-credit displays, a list variant takes an ArrayList, and loan fees and the bank's error
 * text have their own callbacks.
 */
package app.signature;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFee;

public interface CreditLinesView extends BaseView {

    void showCreditLines(CreditLines creditLines);

    void showCreditLinesDetail(CreditLines creditLines);

    void showLoanFee(LiquidCreditLoanFee creditFee);

    /**
     * The bank's error message arrives as a plain String.
     */
    void showCreditLineError(String message);

    void showSelectedCredit(CreditLines creditLines);

    void showCreditLinesList(ArrayList<CreditLines> creditLines);
}
