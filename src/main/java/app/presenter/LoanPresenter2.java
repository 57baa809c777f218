/*
 * Loads overdue loans, and the installments of a chosen loan, through LoanInstallmentsListener.
 * Progress is shown before each request and hidden first in every answer: showLoans, showFees or
 * showLoanMessage.
 */
package app.presenter;

import java.util.ArrayList;

import app.signature.LoanListView;
import app.base.BasePresenter;
import app.netcash.flows.LoanInstallmentsListener;
import app.presenter2.BaseView;
import app.presenter2.LoansView;

import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;

public class LoanPresenter2 extends BasePresenter implements LoanListView {
  public LoansView view;
  public LoanInstallmentsListener service;

  public LoanPresenter2(LoansView view, LoanInstallmentsListener service) {
    this.view = view;
    this.service = service;
  }
  @Override public void onViewResumed() {

  }
  @Override public void onViewPaused() {

  }
  /**
   * A message from the service is shown to the user as an error.
   */
  @Override public void showLoanMessage(String message) {
    view.hideProgress();
    view.showError(message);
  }
  @Override public void showLoans(ArrayList<Loan> loans) {
    view.hideProgress();
    view.showLoans(loans);
  }
  @Override public void showFees(ArrayList<Fee> fees) {
    view.hideProgress();
    view.showFees(fees);
  }

  @Override public BaseView getView() {
    return view;
  }
  /**
   * The chosen loan is passed to loadInstallments, and fee lists reach the view through showFees.
   */
  public void selectLoan(Loan loan) {
    view.showProgress();
    service.loadInstallments(this, loan);
  }
  public void loadLoans() {
    view.showProgress();
    service.loadOverdueLoans(this);
  }
}
