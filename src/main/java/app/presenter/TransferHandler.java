/*
 * Presenter for confirming transfers of four kinds, told apart by an integer type code held by the
 * screen. At construction it asks the loader for a fresh cash context, whose response replaces the
 * session's loaded context, and it picks the token step from the registered and requested tokens.
 * submitTransfer sends the screen's transfer to the router method for its code. The router answers
 * through the show methods, which hide progress and hand a transfer and a code to
 * onTransferResult, with failures marked by status "X". openPendingDetail opens the pending-detail
 * activity for the same codes.
 */
package app.presenter;

import android.content.Intent;
import android.view.View;

import app.response.melvavo.CashContextResponse;
import app.api.response.ExternalTransferResponse;
import app.api.response.InterbankTransferResponse;
import app.api.response.OwnTransferMapper;
import app.api.response.OwnTransferResponse;
import app.model.codes.HemisphereCodes;
import app.netcash.flows.TransferCallback;
import app.presenter2.BaseView;
import app.presenter2.TransferConfirmView;
import app.session.token.CashContextContract;
import app.signature.LoanQuoteView;
import app.ui.callbacks.ResultCallback;
import app.userconfig.UserConfiguration;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.pendingdetail.ExternalTransferPendingDetailActivity;
import pe.jaldevo.netcash.ui.activity.transfers.pendingdetail.InterbankTransferPendingDetailActivity;
import pe.jaldevo.netcash.ui.activity.transfers.pendingdetail.OwnTransferPendingDetailActivity;
import pe.jaldevo.netcash.ui.activity.transfers.pendingdetail.TCambioTransferPendingDetailActivity;

public class TransferHandler extends BaseLeaveHandler implements LoanQuoteView {

    public TransferConfirmView screen;

    public TransferCallback router;
    public CashContextContract cashContextLoader;

    /**
     * The fields are assigned before loadCashContext and showTransferStep, which use them.
     */
    public TransferHandler(TransferConfirmView screen, TransferCallback router, CashContextContract cashContextLoader) {
        this.screen = screen;
        this.router = router;
        this.cashContextLoader = cashContextLoader;
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        HemisphereCodes codes = new HemisphereCodes(userConfiguration.getUserName());
        // showTransferStep below reads whatever context is loaded when it runs. This callback
        // replaces the context whenever the response arrives, and skips the update if no session
        // exists by then.
        this.cashContextLoader.loadCashContext(new ResultCallback() {
            @Override
            public void onTransferResult(CashContextResponse cashContextResponse) {
                UserConfiguration userConfiguration = NetcashApp.getUserSession();
                if (userConfiguration != null) {
                    userConfiguration.setLoadedContext(cashContextResponse.getContextoCash());
                }
            }

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {

            }

            @Override
            public void showError(String s) {

            }
        }, codes);
        showTransferStep();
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

    /**
     * Returns before showing progress when the screen has no transfer or reports -1. Each cast
     * follows the code: 350 or 351 needs an OwnTransfer, 513 an ExternalTransfer and 612 an
     * InterbankTransfer, or a ClassCastException is thrown. Any other code shows progress and
     * calls no router method.
     */
    public void submitTransfer(String tokenCode, String position, String challenge) {
        Transfer transfer = screen.getTransfer();
        int operationCode = screen.getTransferType();

        if (transfer == null || operationCode == -1) return;

        screen.showProgress();

        switch (operationCode) {
            case 350:
                router.onOwnTransfer(this, (OwnTransfer) transfer, tokenCode, position, challenge);
                break;
            case 351:
                router.onOwnTransferUpdated(this, (OwnTransfer) transfer, tokenCode, position, challenge);
                break;
            case 513:
                router.onExternalTransfer(this, (ExternalTransfer) transfer, tokenCode, position, challenge);
                break;
            case 612:
                router.onInterbankTransfer(this, (InterbankTransfer) transfer, tokenCode, position, challenge);
                break;
        }
    }

    @Override
    public void showOwnTransferResult(OwnTransferMapper ownTransferMapper) {
        screen.hideProgress();
        OwnTransfer ownTransfer = ownTransferMapper.getOwnTransfer();
        // Each show method sets the code that submitTransfer later switches on: own transfer 351,
        // exchange transfer 350, external 513, interbank 612.
        screen.onTransferResult(ownTransfer, 351);
    }

    @Override
    public void showExchangeTransferResult(OwnTransferResponse ownTransferResponse) {
        screen.hideProgress();
        OwnTransfer ownTransfer = ownTransferResponse.getTransfer();
        screen.onTransferResult(ownTransfer, 350);
    }

    @Override
    public void showExternalTransferResult(ExternalTransferResponse externalTransferResponse) {
        screen.hideProgress();
        ExternalTransfer transfer = externalTransferResponse.getTransfer();
        screen.onTransferResult(transfer, 513);
    }

    @Override
    public void showInterbankTransferResult(InterbankTransferResponse interbankTransferResponse) {
        screen.hideProgress();
        InterbankTransfer transfer = interbankTransferResponse.getTransfer();
        screen.onTransferResult(transfer, 612);
    }

    /**
     * Turns a dialog into a failed result: the message goes to details, the title to reason and
     * "X" to status. The transfer is then shown again under the screen's current type code. The
     * screen must still hold a transfer, since it is used without a null check.
     */
    @Override
    public void showDialog(String title, String message) {
        screen.hideProgress();
        Transfer transfer = screen.getTransfer();
        transfer.setDetails(message);
        transfer.setReason(title);
        transfer.setStatus("X");
        screen.onTransferResult(transfer, screen.getTransferType());
    }

    /**
     * Unlike the other presenters' showError, this does not call super.showError; the error is
     * reported as a failed transfer instead.
     */
    @Override
    public void showError(String message) {
        screen.hideProgress();
        Transfer transfer = screen.getTransfer();

        // Before the failure is marked, fields are copied within the transfer. An own transfer
        // gets its alias as expiration date and its amount currency as closing date. An external
        // one gets its debit account as observation, and an interbank one its currency4. Any other
        // Transfer gets none of these.
        if (transfer instanceof OwnTransfer) {
            OwnTransfer ownTransfer = (OwnTransfer) transfer;
            ownTransfer.setExpirationDate(ownTransfer.getAlias());
            ownTransfer.setClosingDate(ownTransfer.getAmountCurrency());
        } else if (transfer instanceof ExternalTransfer) {
            ExternalTransfer externalTransfer = (ExternalTransfer) transfer;
            externalTransfer.setObservation(externalTransfer.getDebitAccount());
        } else if (transfer instanceof InterbankTransfer) {
            InterbankTransfer interbankTransfer = (InterbankTransfer) transfer;
            interbankTransfer.setObservation(interbankTransfer.getCurrency4());
        }

        transfer.setReason(message);
        transfer.setStatus("X");
        screen.onTransferResult(transfer, screen.getTransferType());
    }

    /**
     * Only GONE counts as hidden, so a VISIBLE or INVISIBLE view makes this collapse.
     */
    public void toggleDetails(View detailsView) {
        if (detailsView.getVisibility() == View.GONE) {
            screen.expandTransferItems();
        } else {
            screen.collapseTransferItems();
        }
    }

    // Picks the step to show from the registered and the requested tokens
    public final void showTransferStep() {
        // Trace: a registered token with a status other than "A1" plus a request gives
        // showInactiveTokensError. A request alone gives hideOrderTypes, then
        // showBlockedTokensState for "BD" or showHardTokenFragment for anything else. A registered
        // token with another status and no request gives showNoActiveTokens.
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        String tokenStatus = null;
        boolean savedStep = false;
        boolean shareStep = false;
        boolean validatedStep = false;

        // Both lists are read without null checks, so they must be non-null whenever this runs,
        // including from the constructor.
        int savedSize = userConfiguration.getLoadedContext().getRegisteredTokens().size();
        int shareSize = userConfiguration.getLoadedContext().getRequestedTokens().size();

        if (savedSize > 0) {
            savedStep = true;
            // Only the first registered token decides, and its status must be non-null for
            // equalsIgnoreCase to be called.
            tokenStatus = userConfiguration.getLoadedContext().getRegisteredTokens().get(0).getStatus();

            if(tokenStatus.equalsIgnoreCase("A1")) {
                validatedStep = true;
            }
        }

        if (shareSize > 0) {
            shareStep = true;
        }

        // With an "A1" token, the request status picks hideOrderTypes, showTokensBlockedError or
        // showHardTokenFragment, and showMelvaVoFragment always runs afterwards.
        if (savedStep && validatedStep) {
            if (!shareStep) {
                screen.hideOrderTypes();
            } else if (userConfiguration.getLoadedContext().getRequestedTokens().get(0).getStatus().equalsIgnoreCase("BD")) {
                screen.showTokensBlockedError();
            } else {
                screen.showHardTokenFragment();
            }
            screen.showMelvaVoFragment();
        } else if (shareStep && savedStep) {
            screen.showInactiveTokensError();
        } else if (shareStep) {
            screen.hideOrderTypes();
            if (userConfiguration.getLoadedContext().getRequestedTokens().get(0).getStatus().equalsIgnoreCase("BD")) {
                // Here a "BD" request shows the blocked state instead of showTokensBlockedError.
                screen.showBlockedTokensState();
            } else {
                screen.showHardTokenFragment();
            }
        } else if (savedStep) {
            screen.showNoActiveTokens();
        } else {
            screen.showNoTokens();
        }
    }

    /**
     * Checks only the first requested token and calls showTokensBlockedError for "BD", not the
     * blocked state that showTransferStep picks. A null or empty list falls back to
     * showTransferStep.
     */
    public void showTransferAfterToken() {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        if (userConfiguration.getLoadedContext().getRequestedTokens() != null && userConfiguration.getLoadedContext().getRequestedTokens().size() > 0){
            if(userConfiguration.getLoadedContext().getRequestedTokens().get(0).getStatus().equalsIgnoreCase("BD")) {
                screen.showTokensBlockedError();
            } else {
                screen.showHardTokenFragment();
            }
        } else {
            showTransferStep();
        }
    }

    /**
     * Checks only the first registered token: "A1" calls showMelvaVoFragment and any other status
     * showInactiveTokensError. A null or empty list falls back to showTransferStep.
     */
    public void showTransferAfterTokenList() {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        if (userConfiguration.getLoadedContext().getRegisteredTokens() != null && userConfiguration.getLoadedContext().getRegisteredTokens().size() > 0){
            if(userConfiguration.getLoadedContext().getRegisteredTokens().get(0).getStatus().equalsIgnoreCase("A1")) {
                screen.showMelvaVoFragment();
            } else {
                screen.showInactiveTokensError();
            }
        } else {
            showTransferStep();
        }
    }

    public void openPendingDetail(BaseActivity activity) {
        // An unlisted code keeps this empty Intent, which still gets the transfer and is passed to
        // navigateTo.
        Intent intent = new Intent();
        Transfer transfer = screen.getTransfer();
        int operationCode = screen.getTransferType();
        if (transfer == null || operationCode == -1) return;

        // The activity matches the codes used in submitTransfer: 350 opens
        // TCambioTransferPendingDetailActivity, 351 OwnTransferPendingDetailActivity, 513
        // ExternalTransferPendingDetailActivity and 612 InterbankTransferPendingDetailActivity.
        switch (operationCode) {
            case 350:
                intent = new Intent(activity, TCambioTransferPendingDetailActivity.class);
                break;
            case 351:
                intent = new Intent(activity, OwnTransferPendingDetailActivity.class);
                break;
            case 513:
                intent = new Intent(activity, ExternalTransferPendingDetailActivity.class);
                break;
            case 612:
                intent = new Intent(activity, InterbankTransferPendingDetailActivity.class);
                break;
        }

        // The transfer travels as the "transfer" extra, so its type must be one an Intent can
        // carry; the screen then performs the navigation.
        intent.putExtra("transfer", transfer);
        screen.navigateTo(intent);
    }

}
