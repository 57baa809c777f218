/*
 * Presents signature and token state on a SignatureView. The constructor asks the cash-context
 * loader for the context of the session user and stores any result on the session as its loaded
 * context. It then calls updateViewState straight away, using the loaded context the session
 * already holds. updateViewState chooses the token panels from the signature-token and token-code
 * lists. submitSignatures shows progress and passes this presenter to the interactor, which
 * reports back through showSignatures.
 */
package app.token.ui;

import app.signature.SignatureListView;
import app.ui.callbacks.ResultCallback;
import app.response.melvavo.CashContextResponse;
import app.base.BasePresenter;
import app.netcash.flows.SignatureListener;
import app.session.token.CashContextContract;
import app.presenter2.BaseView;
import app.ui.callback.SignatureView;
import app.userconfig.UserConfiguration;
import app.model.codes.HemisphereCodes;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.signature.Signature;

public class SignaturePresenter extends BasePresenter implements SignatureListView {
    public SignatureView view;
    public SignatureListener interactor;
    public CashContextContract cashContextLoader;

    public SignaturePresenter(SignatureView view, SignatureListener interactor,
                              CashContextContract cashContextLoader){
        this.view = view;
        this.interactor = interactor;
        this.cashContextLoader  = cashContextLoader;

        // A user session must already exist here, because getUserName is called on it without a
        // null check.
        UserConfiguration user = NetcashApp.getUserSession();

        HemisphereCodes request = new HemisphereCodes(user.getUserName());

        // A response is applied only while a session exists; both error callbacks are empty, so a
        // failure leaves the loaded context unchanged.
        cashContextLoader.loadCashContext(new ResultCallback() {
            @Override
            public void onTransferResult(CashContextResponse response) {
                UserConfiguration user = NetcashApp.getUserSession();

                if(user != null){
                    user.setLoadedContext(response.getContextoCash());
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void showError(String error) {

            }
        }, request);

        // This needs the session's loaded context and both of its lists to be non-null.
        updateViewState();
    }

    @Override
    public void onViewPaused()
    {

    }

    @Override
    public void onViewResumed()
    {

    }

    @Override
    public void showSignatures(ArrayList<Signature> signo, ArrayList<Signature> seguros,
                               ArrayList<Signature> caja) {
        // Ends the progress indicator that submitSignatures started.
        view.hideProgress();
        view.showResults(signo, seguros, caja);
    }

    @Override
    public BaseView getView() {
        return view;
    }



    public void  submitSignatures(ArrayList<Signature> signatureList, String signoValue, String segurosValue,
                                  String cajaValue){
        view.showProgress();

        // The presenter passes itself as the listener, so results return through showSignatures.
        interactor.signPayments(this, signatureList, signoValue, segurosValue, cajaValue);
    }

    public void refreshView(){
        view.confirmLeave();
    }

    public final void updateViewState(){
        UserConfiguration session = NetcashApp.getUserSession();

        // Only the first element of each list decides the outcome; later tokens are not inspected.
        boolean hasSignatureTokens = session.getLoadedContext().getSignatureTokens().size() > 0;
        boolean hasTokenCodes = session.getLoadedContext().getTokenCodes().size() > 0;

        // Outcomes: first signature type A1 gives MelvaVo plus, from the codes, a hidden order
        // group (none), a blocked error (BD) or the hard token. Signatures that are not A1,
        // together with codes, give the not-active error. Codes alone give a hidden group plus the
        // blocked-empty panel (BD) or the hard token. Signatures alone give no-active tokens. With
        // neither list filled, the view shows no tokens.
        if (hasSignatureTokens
                && (session.getLoadedContext().getSignatureTokens().get(0).getType()).equalsIgnoreCase("A1")) {
            if (!hasTokenCodes) {
                view.hideOrderTypeGroup();
            } else if (session.getLoadedContext().getTokenCodes().get(0).getType().equalsIgnoreCase("BD")) {
                view.showTokensBlockedError();
            } else {
                view.showHardTokenFragment();
            }
            // In the A1 branch the token-code state is set first, and showMelvaVoFragment always runs
            // last.
            view.showMelvaVoFragment();
        } else if (hasTokenCodes
                && hasSignatureTokens) {
            view.showTokensNoActiveError();
        } else if (hasTokenCodes){
            // The order group is hidden before the BD or default token-code variant.
            view.hideOrderTypeGroup();
            if (session.getLoadedContext().getTokenCodes().get(0).getType().equalsIgnoreCase("BD")) {
                view.showBlockedTokensEmpty();
            } else {
                view.showHardTokenFragment();
            }
        } else if (hasSignatureTokens){
            view.showNoActiveTokens();
        } else {
            view.showNoTokens();
        }
    }

    public void updateFromTokenList(){
        UserConfiguration session = NetcashApp.getUserSession();

        // When codes exist, only the first code's type is checked; otherwise the full decision in
        // updateViewState runs.
        if(session.getLoadedContext().getTokenCodes() != null && session.getLoadedContext().getTokenCodes().size() > 0){
            if (session.getLoadedContext().getTokenCodes().get(0).getType().equalsIgnoreCase("BD")) {
                view.showTokensBlockedError();
            } else {
                view.showHardTokenFragment();
            }
        }else{
            updateViewState();
        }
    }

    public void updateFromSignatureList(){
        UserConfiguration session = NetcashApp.getUserSession();

        // When signature tokens exist, only the first one's type is checked; otherwise
        // updateViewState decides.
        if(session.getLoadedContext().getSignatureTokens() != null && session.getLoadedContext().getSignatureTokens().size() > 0){
            if (session.getLoadedContext().getSignatureTokens().get(0).getType().equalsIgnoreCase("A1")) {
                view.showMelvaVoFragment();
            } else {
                view.showTokensNoActiveError();
            }
        }else{
            updateViewState();
        }
    }
}
