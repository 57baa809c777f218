/*
 * Keeps the user session's loaded context current and removes local tokens left over from one that
 * is no longer registered. At construction it asks the loader for the cash context of the current
 * user and records the serial of the first registered token. When the response arrives, it
 * replaces the session's context. If the new context has no registered tokens, it deletes every
 * token held by VinTokenManager whose serial matches the recorded one.
 */
package app.presenter;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import app.response.melvavo.CashContextResponse;
import app.base.BasePresenter;
import app.model.codes.HemisphereCodes;
import app.presenter2.BaseView;
import app.session.token.CashContextContract;
import app.melvavo.vintoken.VinTokenManager;
import app.ui.callbacks.ResultCallback;
import app.userconfig.UserConfiguration;

import pe.jaldevo.netcash.NetcashApp;

public class SerialTokenHandler extends BasePresenter {

    public CashContextContract cashContextLoader;
    /**
     * Read from the context loaded before the callback replaces it, so it names the token that was
     * registered at construction.
     */
    public String serial;

    public SerialTokenHandler(CashContextContract cashContextLoader) {
        this.cashContextLoader = cashContextLoader;
        registerSessionListener();
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        // Guards against both a null and an empty list, and takes the first token's serial only
        // when one exists.
        serial = userConfiguration.getLoadedContext().getRegisteredTokens() != null && userConfiguration.getLoadedContext().getRegisteredTokens().size() > 0 ?
            userConfiguration.getLoadedContext().getRegisteredTokens().get(0).getSerial() : "";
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

    public final void registerSessionListener() {
        // The request is keyed by codes built from the session's user name, so a session must
        // exist when this runs.
        HemisphereCodes codes = new HemisphereCodes(NetcashApp.getUserSession().getUserName());
        cashContextLoader.loadCashContext(new ResultCallback() {
            @Override
            public void onTransferResult(CashContextResponse cashContextResponse) {
                UserConfiguration userConfiguration = NetcashApp.getUserSession();
                if (userConfiguration != null) {
                    userConfiguration.setLoadedContext(cashContextResponse.getContextoCash());
                    // With no registered token left, the local token with the old serial is removed
                    if (userConfiguration.getLoadedContext().getRegisteredTokens() == null || userConfiguration.getLoadedContext().getRegisteredTokens().size() == 0) {
                        for (TokenPub t : VinTokenManager.getTokens()) {
                            if (t.serial.equals(serial)) {
                                VinTokenManager.deleteToken(t);
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {

            }

            @Override
            public void showError(String s) {

            }
        }, codes);
    }

}
