/*
 * Shows liquid-credit loan details. requestLoan and submitLoan show progress and call a
 * ScheduleListener with this presenter. Each result callback hides progress through getView before
 * updating the LiquidLoanView.
 */
package app.presenter;

import app.base.BasePresenter;
import app.netcash.flows.ScheduleListener;
import app.presenter2.LiquidLoanView;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

/**
 * The signature interface is written with its full name because app.presenter2.LiquidLoanView is
 * imported under the same simple name.
 */
public class LiquidCreditPresenter extends BasePresenter implements app.signature.LiquidLoanView {
    public LiquidLoanView view;
    public ScheduleListener service;


    public LiquidCreditPresenter(LiquidLoanView view, ScheduleListener service) {
        this.view = view;
        this.service = service;
    }

    /**
     * Maps showLiquidLoan to the view's showLiquidLoanDetail, and showLiquidLoanDetail below to
     * the view's showLiquidLoanSummary.
     */
    @Override
    public void showLiquidLoan(LiquidCreditLoan liquidCreditLoan) {
        getView().hideProgress();
        getView().showLiquidLoanDetail(liquidCreditLoan);
    }

    @Override
    public void showLiquidLoanDetail(LiquidCreditLoan liquidCreditLoan) {
        getView().hideProgress();
        getView().showLiquidLoanSummary(liquidCreditLoan);
    }

    @Override
    public LiquidLoanView getView() {
        return view;
    }

    /**
     * Shows progress, then passes the loan and this presenter to loadOverdueFees.
     */
    public void requestLoan(LiquidCreditLoan liquidCreditLoan){
        view.showProgress();
        service.loadOverdueFees(liquidCreditLoan,this);
    }

    public void submitLoan(LiquidCreditLoan liquidCreditLoan){
        view.showProgress();
        service.loadSchedule(liquidCreditLoan,this);
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }
}
