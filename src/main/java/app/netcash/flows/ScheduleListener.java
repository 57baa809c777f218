/*
 * Contract for loading a liquid-credit loan's schedule and its overdue fees, each result shown on
 * a LiquidLoanView.
 */
package app.netcash.flows;

import app.signature.LiquidLoanView;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public interface ScheduleListener {

    void loadSchedule(LiquidCreditLoan liquidCreditLoan, LiquidLoanView liquidLoanView);

    void loadOverdueFees(LiquidCreditLoan liquidCreditLoan, LiquidLoanView liquidLoanView);
}
