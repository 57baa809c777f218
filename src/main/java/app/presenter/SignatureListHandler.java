/*
 * Presenter for the signature lists. As the SignatureListView callback it hides progress and shows
 * the accepted, rejected and pending signatures. It can also wire the screen's action listener so
 * that a click hides the buttons.
 */
package app.presenter;

import android.view.View;

import app.base.BasePresenter;
import app.netcash.flows.SignatureListener;
import app.presenter2.BaseView;
import app.presenter2.SignaturesView;
import app.signature.SignatureListView;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.signature.Signature;

public class SignatureListHandler extends BasePresenter implements SignatureListView {

    public SignaturesView screen;

    public SignatureListHandler(SignaturesView screen, SignatureListener router) {
        this.screen = screen;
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
     * Must be called for the click-to-hide behaviour to be attached; each call installs a new
     * listener object.
     */
    public void bindClickListener() {
        screen.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               screen.hideButtons();
            }
        });
    }

    @Override
    public void showSignatures(ArrayList<Signature> acceptedSignatures, ArrayList<Signature> rejectedSignatures, ArrayList<Signature> pendingSignatures) {
        screen.hideProgress();
        screen.showSignatureLists(acceptedSignatures, rejectedSignatures, pendingSignatures);
    }

    public void onSignaturesError(ArrayList<Signature> signatures, String code, String message) {

    }
}
