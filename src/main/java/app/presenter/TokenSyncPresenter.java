/*
 * Refreshes the session's cash context and removes the local token left behind when the secondary
 * token disappears. syncToken records the first secondary token's serial in a field, then requests
 * a new context with codes built from the user name. On success it replaces the session context,
 * deletes matching local tokens if no secondary token remains, then hides progress and tells the
 * view to perform its action. Both error paths hide progress and show the error text.
 */
package app.presenter;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import app.base.BasePresenter;
import app.model.codes.HemisphereCodes;
import app.presenter2.ActionView;
import app.response.melvavo.CashContextResponse;
import app.session.token.CashContextContract;
import app.melvavo.vintoken.VinTokenManager;
import app.ui.callbacks.ResultCallback;
import app.userconfig.UserConfiguration;

import pe.jaldevo.netcash.NetcashApp;

public class TokenSyncPresenter extends BasePresenter {
    public CashContextContract interactor;
    public ActionView view;
    /**
     * syncToken sets this before the request and the success callback reads it, so it holds the
     * serial from before the context is replaced.
     */
    public String serial;

    public TokenSyncPresenter(ActionView view, CashContextContract interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public ActionView getView() {
        return view;
    }

    public void syncToken() {
        getView().showProgress();

        UserConfiguration userConfiguration = NetcashApp.getUserSession();

        // The serial must be captured now, because once setLoadedContext runs the old secondary
        // token is no longer in the session.
        serial = userConfiguration.getLoadedContext().getSecondaryTokens() != null && userConfiguration.getLoadedContext().getSecondaryTokens().size() > 0
                ? userConfiguration.getLoadedContext().getSecondaryTokens().get(0).getSerial()
                : "";

        HemisphereCodes codes = new HemisphereCodes(userConfiguration.getUserName());

        interactor.loadCashContext(new ResultCallback() {
            @Override public void showError(String error) {
                getView().hideProgress();
                getView().showError(error);
            }

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                getView().hideProgress();
                getView().showError(error.getMessage());
            }

            @Override
            public void onTransferResult(CashContextResponse contextResponse) {
                UserConfiguration user = NetcashApp.getUserSession();

                // With no session at this point nothing else runs, so neither hideProgress nor
                // performAction is called.
                if (user != null) {

                    user.setLoadedContext(contextResponse.getContextoCash());

                    // Without a secondary token left, remove the local token that carried the old serial
                    if (user.getLoadedContext().getSecondaryTokens() == null || user.getLoadedContext().getSecondaryTokens().size() == 0) {
                        for (TokenPub token : VinTokenManager.getTokens()) {
                            // Every local token with the remembered serial is deleted, not only
                            // the first.
                            if (token.serial.equals(serial)) {
                                VinTokenManager.deleteToken(token);
                            }
                        }
                    }

                    getView().hideProgress();
                    getView().performAction();


                }
            }
        }, codes);

    }
}
