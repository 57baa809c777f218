/*
 * View contract for credit lines: one line, a list of them, and summary, detail and options forms
 * of a single CreditLines, plus a loan fee detail.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFee;

public interface CreditLineView extends BaseView {

    void showCreditLine(CreditLines creditLine);

    void showCreditLineList(ArrayList<CreditLines> creditLines);

    void showCreditLineSummary(CreditLines creditLine);

    void showCreditLineDetail(CreditLines creditLine);

    void showCreditLineOptions(CreditLines creditLine);

    /**
     * A second error entry point beside the inherited showError, taking a message string.
     */
    void showCreditLineError(String message);

    void showLoanFeeDetail(LiquidCreditLoanFee data);
}
