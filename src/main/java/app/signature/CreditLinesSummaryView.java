/*
 * A single callback hands a CreditLines value to a summary screen.
 */
package app.signature;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public interface CreditLinesSummaryView extends BaseView {

    void showCreditLinesSummary(CreditLines creditLines);
}
