/*
 * Contract for simulating a credit line's repayment schedule and reporting it to a summary view.
 */
package app.netcash.flows;

import app.signature.LiquidLoanSummaryView;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public interface SimulationListener {

    void simulateSchedule(LiquidLoanSummaryView liquidLoanSummaryView, CreditLines creditLines);
}
