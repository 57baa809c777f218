/*
 * Presents credit lines. Each request method shows progress and hands this presenter to a
 * LoanRepository call. Every CreditLinesView callback, including the error one, hides progress
 * before forwarding its data to the CreditLineView. The view and service are public fields set
 * once in the constructor. onViewResumed and onViewPaused do nothing.
 */
package app.presenter;

import java.util.ArrayList;

import app.signature.CreditLinesView;
import app.base.BasePresenter;
import app.netcash.flows.LoanRepository;
import app.presenter2.BaseView;
import app.presenter2.CreditLineView;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFee;

public class CreditLinesPresenter extends BasePresenter implements CreditLinesView {
    public CreditLineView mainView;
    public LoanRepository service;

    public CreditLinesPresenter(CreditLineView view, LoanRepository service) {
        this.mainView = view;
        this.service = service;
    }

    @Override
    public void showCreditLines(CreditLines creditLines) {
        this.mainView.hideProgress();
        this.mainView.showCreditLine(creditLines);
    }

    @Override
    public void showCreditLinesDetail(CreditLines creditLines) {
        this.mainView.hideProgress();
        this.mainView.showCreditLineDetail(creditLines);
    }

    @Override
    public void showLoanFee(LiquidCreditLoanFee liquidCreditLoanFee) {
        this.mainView.hideProgress();
        this.mainView.showLoanFeeDetail(liquidCreditLoanFee);
    }

    /**
     * Errors also hide progress, so a failed request does not leave progress showing.
     */
    @Override
    public void showCreditLineError(String message) {
        this.mainView.hideProgress();
        this.mainView.showCreditLineError(message);
    }

    @Override
    public void showSelectedCredit(CreditLines lines) {
        this.mainView.hideProgress();
        this.mainView.showCreditLineOptions(lines);
    }

    @Override
    public BaseView getView() {
        return mainView;
    }


    /**
     * Requests the fee for the given lines through service.listMovements; the answer comes back as
     * a callback on this presenter.
     */
    public void requestFee(CreditLines lines) {
        this.mainView.showProgress();
        this.service.listMovements(lines, this);
    }

    /**
     * Takes no lines, only this presenter as the listener.
     */
    public void loadSummary() {
        this.mainView.showProgress();
        this.service.listCreditLines(this);
    }

    /**
     * Passes the chosen lines to listAssociatedLoans; progress stays until a callback arrives.
     */
    public void acceptLines(CreditLines lines) {
        this.mainView.showProgress();
        this.service.listAssociatedLoans(lines, this);

    }

    /**
     * Like loadSummary, this reloads without any lines argument, here through
     * listInstallmentsByLoan.
     */
    public void reloadLines() {
        this.mainView.showProgress();
        this.service.listInstallmentsByLoan(this);
    }

    public void simulateLines(CreditLines lines) {
        this.mainView.showProgress();
        this.service.listInstallments(lines, this);
    }

    @Override
    public void showCreditLinesList(ArrayList<CreditLines> creditLines) {
        this.mainView.hideProgress();
        this.mainView.showCreditLineList(creditLines);
    }


    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

}
