/*
 * Drives a loan-fee payment confirmation. requestTransfer shows progress and pays the view's loan
 * through the LoanPaymentContract interactor, and the LoanDetailView callbacks hide progress and
 * navigate to the result screen. It also chooses which token confirmation or error the view shows
 * from the session's primary and secondary token lists. updateButtons runs from the constructor
 * and as the fallback of both refresh methods when a list is null or empty.
 */
package app.presenter;

import android.view.View;

import app.netcash.flows.LoanPaymentContract;
import app.presenter2.BaseView;
import app.signature.LoanDetailView;
import app.userconfig.UserConfiguration;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.loan.Loan;

public class TokenStatusPresenter extends BaseLeaveHandler implements
        LoanDetailView {

    public app.presenter2.PaymentLoanConfirmView view;
    public LoanPaymentContract interactor;

    public TokenStatusPresenter(app.presenter2.PaymentLoanConfirmView view, LoanPaymentContract interactor) {
        this.view = view;
        this.interactor = interactor;
        // This runs after both fields are set, since updateButtons calls the view.
        updateButtons();
    }

    public void refreshPrimaryStatus() {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();

        // Only the first primary token counts. Type "BD", in any case, shows
        // showBlockedTokensError, and any other type shows showHardTokenConfirmation.
        if (userConfiguration.getLoadedContext().getPrimaryTokens() != null && userConfiguration.getLoadedContext().getPrimaryTokens().size() > 0) {
            if (userConfiguration.getLoadedContext().getPrimaryTokens().get(0).getType().equalsIgnoreCase("BD")) {
                view.showBlockedTokensError();
            } else {
                view.showHardTokenConfirmation();
            }
        } else {
            updateButtons();
        }
    }

    public void refreshSecondaryStatus() {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();

        // Only the first secondary token counts. "A1", in any case, shows showMelvaVoConfirmation,
        // and anything else shows showNoActiveTokensError.
        if (userConfiguration.getLoadedContext().getSecondaryTokens() != null && userConfiguration.getLoadedContext().getSecondaryTokens().size() > 0) {
            if (userConfiguration.getLoadedContext().getSecondaryTokens().get(0).getType().equalsIgnoreCase("A1")) {
                view.showMelvaVoConfirmation();
            } else {
                view.showNoActiveTokensError();
            }
        } else {
            updateButtons();
        }
    }

    @Override
    public void showDialog(String bankName, String bankDescription) {
        view.hideProgress();
        // The literal "X" goes as the result type, with bankName and no loan, and bankDescription
        // is not passed on.
        view.navigateToResult("X", bankName, null);
    }

    @Override
    public void showError(String title) {
        super.showError(title);
        view.hideProgress();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void showLoan(Loan loan) {
        view.hideProgress();
        // The loan's detail type is the result type here, and the loan itself is passed instead of
        // a bank name.
        view.navigateToResult(loan.getDetail().getType(), null, loan);
    }

    public void requestTransfer(String tokenId, String totalAmount, String feeAmounts) {
        view.showProgress();
        // The loan comes from the view at call time, not from an argument, and the three strings
        // are forwarded unchanged.
        interactor.payLoanFees(this, view.getLoan(), tokenId, totalAmount, feeAmounts);
    }

    public void toggleVisibility(View contactDetail) {
        // Only GONE counts as hidden. Both VISIBLE and INVISIBLE lead to collapseLiquidCredit.
        if (contactDetail.getVisibility() == View.GONE) {
            view.expandLiquidCredit();
        } else {
            view.collapseLiquidCredit();
        }
    }


    // Chooses the token controls to show from the loaded primary and secondary tokens
    public final void updateButtons() {
        // The session is read on each call. Being final keeps a subclass override from running
        // while the constructor calls it.
        UserConfiguration userConfiguration = NetcashApp.getUserSession();

        boolean hasSecondary = userConfiguration.getLoadedContext().getSecondaryTokens().size() > 0;
        boolean hasPrimary = userConfiguration.getLoadedContext().getPrimaryTokens().size() > 0;

        // An "A1" secondary token takes priority over any primary. hideTokenOrderOptions is added
        // only when there is no primary token at all.
        if (hasSecondary && userConfiguration.getLoadedContext().getSecondaryTokens().get(0).getType().equalsIgnoreCase("A1")) {
            view.showMelvaVoConfirmation();
            if (!hasPrimary) {
                view.hideTokenOrderOptions();
            }

        } else if (hasPrimary && hasSecondary) {

            // Example: secondary [other] with primary [BD] lands here, and the primary's type is
            // not checked in this branch.
            view.showNoActiveTokensError();

        } else if (hasPrimary) {
            // With a primary token only, hideTokenOrderOptions still runs, before the BD or other
            // choice.
            view.hideTokenOrderOptions();
            if (userConfiguration.getLoadedContext().getPrimaryTokens().get(0).getType().equalsIgnoreCase("BD")) {
                view.showBlockedTokensError();
            } else {
                view.showHardTokenConfirmation();
            }

        } else if (hasSecondary) {
            // This is the case of secondary tokens whose first is not A1 and no primary at all, so
            // the empty-state variant is shown.
            view.showNoActiveTokensEmpty();

        } else {
            view.showNoTokensEmpty();
        }


    }
}
