/*
 * Screen callbacks showing one CreditLines value or a titled dialog message.
 */
package app.signature;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public interface CreditLineView extends BaseView {

    void showDialog(String title, String message);

    void showCreditLine(CreditLines creditLines);
}
