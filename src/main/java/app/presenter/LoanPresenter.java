/*
 * Presents a loan and its fee accounts. Each action shows progress and calls LoanDetailListener
 * with this presenter. The LoanListener callbacks hide progress before passing the loan or account
 * list to the LoanFeesView.
 */
package app.presenter;

import app.netcash.common.LoanListener;
import app.api.response.TransferAccountResponse;
import app.netcash.flows.LoanDetailListener;
import app.presenter2.BaseView;
import app.presenter2.LoanFeesView;
import pe.jaldevo.netcash.domain.loan.Loan;

public class LoanPresenter extends BaseLeaveHandler implements LoanListener {
    public LoanFeesView view;
    public LoanDetailListener service;

    /**
     * The service comes before the view here, the reverse of the order in the other presenters'
     * constructors.
     */
    public LoanPresenter(LoanDetailListener service , LoanFeesView view) {
        this.service = service;
        this.view = view;
    }

    @Override
    public void showLoan(Loan loan) {
        view.hideProgress();
        view.showLoanSummary(loan);
    }

    /**
     * Only the accounts list from the response reaches the view.
     */
    @Override
    public void showFeeAccounts(TransferAccountResponse transferAccountResponse) {
        view.hideProgress();
        view.showFeeAccounts(transferAccountResponse.getAccounts());

    }

    @Override
    public void showLoanDetail(Loan loan) {
        view.hideProgress();
        view.showLoanDetail(loan);
    }

    @Override
    public BaseView getView() {
        return view;
    }


    public void loadFeeAccounts() {
        view.showProgress();
        service.loadAccounts(this);
    }

    /**
     * authUser is passed unchanged to loadInstallmentDetail.
     */
    public void signLoan(Loan loan , String authUser) {
        view.showProgress();
        service.loadInstallmentDetail(this , loan , authUser);
    }

    /**
     * Passes the loan to payInstallments; the outcome returns as a callback on this presenter.
     */
    public void payLoan(Loan loan) {
        view.showProgress();
        service.payInstallments(this , loan);
    }
}
