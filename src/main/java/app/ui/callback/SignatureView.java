package app.ui.callback;

import app.presenter2.BaseView;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.signature.Signature;

/**
 * Token-signature screen. app.token.ui.SignaturePresenter picks the token widget from the tokens of
 * the loaded context: signature tokens are the soft token, token codes the hard token.
 */
public interface SignatureView extends BaseView {

    void showMelvaVoFragment();

    void showHardTokenFragment();

    void showTokensNoActiveError();

    void showTokensBlockedError();

    /**
     * Empty panels, shown when only one kind of token exists and it can't sign.
     */
    void showNoActiveTokens();

    void showBlockedTokensEmpty();

    void showNoTokens();

    void hideOrderTypeGroup();

    void confirmLeave();

    void showResults(ArrayList<Signature> success, ArrayList<Signature> failed, ArrayList<Signature> serverFailed);
}
