/*
 * Drives the liquid-credit loan summary. continueLines and cancelLines show progress and call one
 * of two listeners with this navigator. The summary callbacks hide progress and pass the loan or
 * credit lines to the LoanView. showLeaveDialog replaces the base leave behavior with a
 * confirmation that closes the activity with a cancel result.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.signature.CreditLinesSummaryView;
import app.signature.LiquidLoanSummaryView;
import app.netcash.flows.CreditLinesListener;
import app.netcash.flows.SimulationListener;
import app.presenter2.BaseView;
import app.presenter2.LoanView;
import app.util.AlertDialogs;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public class LiquidCreditNavigator extends BaseLeaveHandler implements CreditLinesSummaryView, LiquidLoanSummaryView {

    public LoanView view;
    public CreditLinesListener loanService;
    public SimulationListener linesService;


    public LiquidCreditNavigator(LoanView view, CreditLinesListener loanService, SimulationListener linesService) {
        this.view = view;
        this.loanService = loanService;
        this.linesService = linesService;
    }


    /**
     * Sets no loanService, so continueLines needs an instance built with the three-argument
     * constructor.
     */
    public LiquidCreditNavigator(LoanView view, SimulationListener linesService) {
        this.view = view;
        this.linesService = linesService;
    }




    @Override
    public void showLiquidLoanSummary(LiquidCreditLoan liquidCreditLoan) {
        this.view.hideProgress();
        this.view.showLoan(liquidCreditLoan);
    }

    @Override
    public void showCreditLinesSummary(CreditLines creditLines) {
        this.view.hideProgress();
        this.view.showCreditLineLoan(creditLines);
    }



    /**
     * Base error handling runs before the progress is hidden.
     */
    @Override
    public void showError(String message) {
        super.showError(message);

        view.hideProgress();
    }

    @Override
    public BaseView getView() {
        return view;
    }


    /**
     * Unlike BeneficiaryListPresenter, this never falls back to super.showLeaveDialog; every
     * activity gets the same dialog.
     */
    @Override
    public void showLeaveDialog(final BaseActivity activity) {

        AlertDialogs.showConfirm(activity,
                activity.getResources().getString(R.string.dialog_notice),
                activity.getResources().getString(R.string.dialog_leave_process),
                activity.getResources().getString(R.string.no),
                activity.getResources().getString(R.string.yes),
                new View.OnClickListener() {
                    // The first listener has an empty body, so that choice leaves the activity
                    // open.
                    @Override
                    public void onClick(View v) {

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    // The caller receives RESULT_CANCELED with a boolean extra "close" set to
                    // true. setResult runs before finish so that the result is delivered.
                    final Intent returnIntent = new Intent();
                    returnIntent.putExtra("close", true);
                    activity.setResult(Activity.RESULT_CANCELED,returnIntent);
                    activity.finish();
                }
            });
    }

    public void continueLines(CreditLines lines) {
        view.showProgress();
        loanService.executeOperation(this,lines);
    }

    /**
     * Calls linesService.simulateSchedule, the only service method reachable with the two-argument
     * constructor.
     */
    public void cancelLines(CreditLines lines) {
        view.showProgress();
        linesService.simulateSchedule(this,lines);
    }
}
