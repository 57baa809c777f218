/*
 * Contract for submitting a credit-line operation and reporting the outcome to a summary view.
 */
package app.netcash.flows;

import app.signature.CreditLinesSummaryView;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public interface CreditLinesListener {

    void executeOperation(CreditLinesSummaryView creditLinesView, CreditLines creditLines);
}
