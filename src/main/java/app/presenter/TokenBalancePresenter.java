/*
 * Chooses which token controls the transaction-detail view shows, based on the primary and
 * secondary token lists in the current session, and cancels QR transactions through the QrListener
 * interactor. The constructor runs updateButtons at once. The two refresh methods each re-check
 * one list and fall back to updateButtons when that list is null or empty. Cancel results come
 * back through the ContactListView callbacks, which hide progress and end the screen through
 * view.leave with either the cancel message or the text "error".
 */
package app.presenter;

import android.view.View;

import app.api.response.CancelParser;
import app.base.BasePresenter;
import app.netcash.flows.QrListener;
import app.presenter2.BaseView;
import app.presenter2.TransactionDetailView;
import app.signature.ContactListView;
import app.userconfig.UserConfiguration;

import pe.jaldevo.netcash.NetcashApp;

public class TokenBalancePresenter  extends BasePresenter implements
        ContactListView {

    public TransactionDetailView view;
    public QrListener interactor;

    public TokenBalancePresenter(QrListener interactor, TransactionDetailView view) {
        this.interactor = interactor;
        // Both fields must be set before updateButtons, because it calls the view.
        this.view = view;
        updateButtons();

    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onViewResumed() {

    }

    public void submitTransfer(String beneficiaryId, String beneficiaryName, String account, String description, String transactionNumber, String concept, String alias) {
        view.showProgress();
        // All seven strings go to cancelQrTransaction in the same order, unchanged.
        interactor.cancelQrTransaction(this, beneficiaryId, beneficiaryName, account, description, transactionNumber, concept, alias);
    }

    @Override
    public void showCancel(CancelParser cancel) {
        view.hideProgress();
        view.leave(cancel.getCancel().getMessage());
    }

    @Override
    public void showError(String title) {
        // No base error handling here: the view is sent away with the literal "error" instead of
        // the title.
        view.hideProgress();
        view.leave("error");
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void bindClick() {
        view.showDialogBinding(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer class name is needed because the listener's parameter, also named
                // view, shadows the field.
                TokenBalancePresenter.this.view.closeScreen();
            }
        });

    }

    public void refreshPrimaryStatus() {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();

        // Only the first primary token's type is read, case-insensitively. A first type of "bd"
        // shows showTokensBlocked, any other type shows showHardToken, and an empty list defers to
        // updateButtons.
        if (userConfiguration.getLoadedContext().getPrimaryTokens() != null && userConfiguration.getLoadedContext().getPrimaryTokens().size() > 0) {
            if (userConfiguration.getLoadedContext().getPrimaryTokens().get(0).getType().equalsIgnoreCase("BD")) {
                view.showTokensBlocked();
            } else {
                view.showHardToken();
            }
        } else {
            updateButtons();
        }
    }

    public void refreshSecondaryStatus() {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();

        if (userConfiguration.getLoadedContext().getSecondaryTokens() != null && userConfiguration.getLoadedContext().getSecondaryTokens().size() > 0) {
            // The secondary list works the same way: a first type of "A1" or "a1" shows
            // showMelvaVo, and anything else shows showTokenNotActive.
            if (userConfiguration.getLoadedContext().getSecondaryTokens().get(0).getType().equalsIgnoreCase("A1")) {
                view.showMelvaVo();
            } else {
                view.showTokenNotActive();
            }
        } else {
            updateButtons();
        }
    }


    public void toggleVisibility(View contactDetail) {
        // Only GONE counts as hidden. VISIBLE and INVISIBLE both lead to hidePaymentDetail.
        if (contactDetail.getVisibility() == View.GONE) {
            view.showPaymentDetail();
        } else {
            view.hidePaymentDetail();
        }
    }

    // Chooses the token controls to show from the loaded primary and secondary tokens
    public final void updateButtons() {
        // The session is read on every call, so the buttons follow whatever context was last
        // loaded. Being final keeps a subclass override from running during the constructor's
        // call.
        UserConfiguration userConfiguration = NetcashApp.getUserSession();

        boolean hasSecondary = userConfiguration.getLoadedContext().getSecondaryTokens().size() > 0;
        boolean hasPrimary = userConfiguration.getLoadedContext().getPrimaryTokens().size() > 0;

        // An "A1" secondary token takes priority. hideTokenTypeSelector is added only when there is
        // no primary token.
        if (hasSecondary && userConfiguration.getLoadedContext().getSecondaryTokens().get(0).getType().equalsIgnoreCase("A1")) {
            view.showMelvaVo();
            if (!hasPrimary) {
                view.hideTokenTypeSelector();
            }

        } else if (hasPrimary && hasSecondary) {

            // Example: secondary [other] with primary [BD] lands here, because the A1 check
            // failed, and the primary's type is never looked at.
            view.showTokenNotActive();

        } else if (hasPrimary) {
            // With a primary token only, hideTokenTypeSelector runs before the BD or other choice.
            view.hideTokenTypeSelector();
            if (userConfiguration.getLoadedContext().getPrimaryTokens().get(0).getType().equalsIgnoreCase("BD")) {
                view.showTokensBlocked();
            } else {
                view.showHardToken();
            }

        } else if (hasSecondary) {
            // Example: secondary [other] with no primary shows showNoActiveTokens. With neither
            // list filled, showNoTokens runs below.
            view.showNoActiveTokens();

        } else {
            view.showNoTokens();
        }


    }
}
