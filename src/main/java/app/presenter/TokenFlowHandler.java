/*
 * Presenter for the token step of the menu flow. It maps the token state in the user session onto
 * the screen's step callbacks and sends token confirmations through the router. On success it
 * shows the menu, and on a dialog it shows the title. The step is resolved in the constructor, and
 * goToBankingStep and goToTokenStep fall back to the full resolution when their list is null or
 * empty.
 */
package app.presenter;

import app.base.BasePresenter;
import app.netcash.flows.TransferActions;
import app.presenter2.BaseView;
import app.presenter2.MenuView;
import app.signature.TransferResultView;
import app.userconfig.UserConfiguration;
import pe.jaldevo.netcash.NetcashApp;

public class TokenFlowHandler extends BasePresenter implements TransferResultView {

    public MenuView screen;

    public TransferActions router;

    /**
     * The fields are assigned before resolveTokenStep, which calls the screen.
     */
    public TokenFlowHandler(MenuView screen, TransferActions router) {
        this.screen = screen;
        this.router = router;
        resolveTokenStep();
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public BaseView getView() {
        return null;
    }

    public void sendToken(String tokenCode, String position, String challenge) {
        screen.showProgress();
        router.confirmWithToken(this, tokenCode, position, challenge);
    }

    @Override
    public void showSuccess() {
        screen.hideProgress();
        screen.showMenu();
    }

    /**
     * Only the title reaches the screen; the message is not used.
     */
    @Override
    public void showDialog(String title, String message) {
        screen.hideProgress();
        screen.showTitle(title);
    }

    // Picks the step to show from the registered and the requested tokens
    public final void resolveTokenStep() {
        // Trace: a registered "A1" token and no request gives onSave then onNext. A registered
        // token with another status plus a request gives onFinish. The same token with no request
        // gives onEdit then onNext. No tokens at all give onPrevious then onNext.
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        String tokenStatus = null;
        boolean savedStep = false;
        boolean shareStep = false;
        boolean validatedStep = false;

        // Both lists are read without a null check, so they must be non-null here, the constructor
        // call included.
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

        if (savedStep && validatedStep) {
            screen.onSave();
            if (!shareStep) {
                screen.onNext();
            }
        } else if (shareStep && savedStep) {
            screen.onFinish();
        } else if (shareStep) {
            screen.onNext();
            if (userConfiguration.getLoadedContext().getRequestedTokens().get(0).getStatus().equalsIgnoreCase("BD")) {
                screen.onDelete();
            } else {
                screen.onShare();
            }
        } else if (savedStep) {
            screen.onEdit();
            screen.onNext();
        } else {
            screen.onPrevious();
            screen.onNext();
        }
    }

    /**
     * Checks only the first requested token: "BD" gives onDelete and any other status onShare.
     */
    public void goToBankingStep() {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        if (userConfiguration.getLoadedContext().getRequestedTokens() != null && userConfiguration.getLoadedContext().getRequestedTokens().size() > 0) {
            if(userConfiguration.getLoadedContext().getRequestedTokens().get(0).getStatus().equalsIgnoreCase("BD")) {
                screen.onDelete();
            } else {
                screen.onShare();
            }
        } else {
            resolveTokenStep();
        }
    }

    /**
     * Checks only the first registered token: "A1" gives onSave and any other status onFinish.
     */
    public void goToTokenStep() {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        if (userConfiguration.getLoadedContext().getRegisteredTokens() != null && userConfiguration.getLoadedContext().getRegisteredTokens().size() > 0) {
            if(userConfiguration.getLoadedContext().getRegisteredTokens().get(0).getStatus().equalsIgnoreCase("A1")) {
                screen.onSave();
            } else {
                screen.onFinish();
            }
        } else {
            resolveTokenStep();
        }
    }

}
