/*
 * Presenter for the loan fee screen. requestLoanFee shows progress and asks the router for the
 * loan data. The router answers through showLoanFeeDetail, which hides progress and shows the fee.
 * The lifecycle hooks do nothing.
 */
package app.presenter;

import app.base.BasePresenter;
import app.netcash.flows.LoanDataListener;
import app.presenter2.BaseView;
import app.presenter2.LoanFeeView;

import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFee;

/**
 * Two types named LoanFeeView meet here: the imported one types the screen, while the fully
 * qualified one from app.signature is the callback this class implements.
 */
public class LoanFeeHandler extends BasePresenter implements app.signature.LoanFeeView {

    public LoanFeeView screen;

    public LoanDataListener router;

    public LoanFeeHandler(LoanFeeView screen, LoanDataListener router) {
        this.screen = screen;
        this.router = router;
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public BaseView getView() {
        return screen;
    }

    @Override
    public void showLoanFeeDetail(LiquidCreditLoanFee liquidCreditLoanFee) {
        screen.hideProgress();
        screen.showLoanFee(liquidCreditLoanFee);
    }

    public void requestLoanFee(String accountNumber, String disbursement) {
        screen.showProgress();
        router.loadLoanData(accountNumber, disbursement, this);
    }

}
