/*
 * Presenter for the credit-line screen. Each user action shows progress and calls the router, and
 * the router answers through the callback methods. Those methods hide progress and hand credit
 * lines, transfer accounts or an error back to the screen. Its leave dialog asks no or yes and, on
 * yes, returns a cancelled result flagged to close before finishing the activity.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.api.response.TransferAccountResponse;
import app.netcash.flows.LoanAccountsCallbacks;
import app.presenter2.BaseView;
import app.presenter2.CreditLinesView;
import app.signature.CreditLineOptionView;
import app.util.AlertDialogs;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public class CreditLinesHandler extends BaseLeaveHandler implements CreditLineOptionView {

    public CreditLinesView screen;

    public LoanAccountsCallbacks router;

    public CreditLinesHandler(CreditLinesView screen, LoanAccountsCallbacks router) {
        this.screen = screen;
        this.router = router;
    }

    @Override
    public BaseView getView() {
        return screen;
    }

    /**
     * Progress stays up until the router answers through showCreditLinesOption, showOperationEntry
     * or showError on this object.
     */
    public void submitCreditLines(CreditLines creditLines, String accountCode, String cashCode) {
        screen.showProgress();
        router.simulateInstallments(this, creditLines, accountCode, cashCode);
    }

    public void goToPasswordStep() {
        screen.showProgress();
        router.loadCreditAccounts(this);
    }

    @Override
    public void showCreditLinesOption(CreditLines creditLines) {
        screen.hideProgress();
        screen.showCreditLines(creditLines);
    }

    /**
     * Overrides the base warning with a confirm dialog; the labels are passed as no then yes, with
     * null and then the finishing listener in the same order.
     */
    @Override
    public void showLeaveDialog(final BaseActivity activity) {
        AlertDialogs.showConfirm(activity, activity.getResources().getString(R.string.dialog_notice), activity.getResources().getString(R.string.dialog_leave_process),
                activity.getResources().getString(R.string.no), activity.getResources().getString(R.string.yes), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent returnIntent = new Intent();
                        // The caller receives RESULT_CANCELED with a "close" extra set to true;
                        // setResult has to run before finish for the result to be delivered.
                        returnIntent.putExtra("close", true);
                        activity.setResult(Activity.RESULT_CANCELED, returnIntent);
                        activity.finish();
                    }
                });
    }


    @Override
    public void showOperationEntry(TransferAccountResponse transferAccountResponse) {
        screen.hideProgress();
        screen.showTransferAccounts(transferAccountResponse.getAccounts());
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        screen.hideProgress();
    }

}
