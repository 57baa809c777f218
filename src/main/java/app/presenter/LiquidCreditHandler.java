/*
 * Presenter for confirming a liquid credit loan. It picks which token step the screen shows from
 * the registered and requested tokens in the user session, and it sends the confirmation with
 * token data through the router. The router's answer becomes a result screen with status "S" from
 * showCreditLine or "X" from showDialog. The step is resolved once in the constructor, and again
 * from showLoanStep or showLoanAfterToken when their own list is null or empty.
 */
package app.presenter;

import android.view.View;

import app.netcash.flows.CreditLineActions;
import app.presenter2.BaseView;
import app.presenter2.LiquidCreditConfirmView;
import app.signature.CreditLineView;
import app.userconfig.UserConfiguration;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public class LiquidCreditHandler extends BaseLeaveHandler implements CreditLineView {

    public LiquidCreditConfirmView screen;

    public CreditLineActions router;

    /**
     * The fields are assigned before resolveLoanStep runs, because that method calls into screen.
     */
    public LiquidCreditHandler(LiquidCreditConfirmView screen, CreditLineActions router) {
        this.screen = screen;
        this.router = router;
        resolveLoanStep();
    }

    @Override
    public BaseView getView() {
        return screen;
    }

    /**
     * The credit line comes from the screen, not from a parameter; the router reports back through
     * showCreditLine, showDialog or showError.
     */
    public void sendLoanRequest(String tokenCode, String position, String challenge) {
        screen.showProgress();
        router.confirmCreditLine(this, screen.getCreditLine(), tokenCode, position, challenge);
    }

    /**
     * Only the first requested token is checked: status "BD" in any case shows the blocked state
     * and any other status the hard-token confirm. A null or empty list falls back to the full
     * resolution.
     */
    public void showLoanStep() {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        if (userConfiguration.getLoadedContext().getRequestedTokens() != null && userConfiguration.getLoadedContext().getRequestedTokens().size() > 0){
            if (userConfiguration.getLoadedContext().getRequestedTokens().get(0).getStatus().equalsIgnoreCase("BD")) {
                screen.showTokensBlocked();
            } else {
                screen.showHardTokenConfirm();
            }
        } else {
            resolveLoanStep();
        }
    }

    /**
     * Same pattern as showLoanStep, but on the registered tokens: a first token with status "A1"
     * shows the confirm, and any other status shows the inactive error.
     */
    public void showLoanAfterToken() {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        if (userConfiguration.getLoadedContext().getRegisteredTokens() != null && userConfiguration.getLoadedContext().getRegisteredTokens().size() > 0){
            if (userConfiguration.getLoadedContext().getRegisteredTokens().get(0).getStatus().equalsIgnoreCase("A1")) {
                screen.showMelvaVoConfirm();
            } else {
                screen.showInactiveTokenError();
            }
        } else {
            resolveLoanStep();
        }
    }

    @Override
    public void showCreditLine(CreditLines creditLine) {
        screen.hideProgress();
        screen.openResult("S", null, creditLine);
    }

    /**
     * The title is passed as the result's second argument, and the message is not used.
     */
    @Override
    public void showDialog(String title, String message) {
        screen.hideProgress();
        screen.openResult("X", title, null);
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        screen.hideProgress();
    }

    /**
     * Only GONE counts as hidden, so an INVISIBLE view is treated as shown and hideDetails runs.
     */
    public void toggleDetails(View detailsView) {
        if (detailsView.getVisibility() == View.GONE) {
            screen.showDetails();
        } else {
            screen.hideDetails();
        }
    }

    // Picks the step to show from the registered and the requested tokens
    public final void resolveLoanStep() {
        // Trace: one registered "A1" token and no requests gives showMelvaVoConfirm then
        // hideOrderTypes. A registered token with another status plus a request gives
        // showInactiveTokenError. No registered token and one "bd" request gives hideOrderTypes
        // then showTokensBlocked.
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        String tokenStatus = null;
        boolean savedStep = false;
        boolean shareStep = false;
        boolean validatedStep = false;

        // Both lists are read without a null check, so the loaded context must hold non-null lists
        // whenever this runs, the constructor included.
        int savedSize = userConfiguration.getLoadedContext().getRegisteredTokens().size();
        int shareSize = userConfiguration.getLoadedContext().getRequestedTokens().size();

        if (savedSize > 0) {
            savedStep = true;
            tokenStatus = userConfiguration.getLoadedContext().getRegisteredTokens().get(0).getStatus();

            if(tokenStatus.equalsIgnoreCase("A1")) {
                validatedStep = true;
            }
        }

        if (shareSize > 0) {
            shareStep = true;
        }

        // Unlike the token flow, showNoActiveTokens and showNoTokens are not followed by
        // hideOrderTypes.
        if (savedStep && validatedStep) {
            screen.showMelvaVoConfirm();
            if (!shareStep) {
                screen.hideOrderTypes();
            }
        } else if (shareStep && savedStep) {
            screen.showInactiveTokenError();
        } else if (shareStep) {
            screen.hideOrderTypes();
            if (userConfiguration.getLoadedContext().getRequestedTokens().get(0).getStatus().equalsIgnoreCase("BD")) {
                screen.showTokensBlocked();
            } else {
                screen.showHardTokenConfirm();
            }
        } else if (savedStep) {
            screen.showNoActiveTokens();
        } else {
            screen.showNoTokens();
        }
    }

}
