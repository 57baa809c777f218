/*
 * Base for presenters of signature flows. It keeps the interactor given at construction. When a
 * signature list response carries pending signatures, it applies them to the user session and
 * refreshes the badge.
 */
package app.base;

import app.netcash.flows.Callback;
import app.api.response.SignatureListResponse;
import app.signature.SignatureConfirmView;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.signature.Signature;

public abstract class BaseSignaturePresenter extends BasePresenter implements SignatureConfirmView {

    public Callback interactor;

    public BaseSignaturePresenter(Callback interactor) {
        this.interactor = interactor;
    }

    @Override
    public void showSignatureRequest(SignatureListResponse response) {
        // Nothing happens when the response or its signature list is null, or when no signature is
        // pending.
        if (response != null && response.getSignatures() != null) {
            ArrayList<Signature> pendingList = response.getPendingSignatures();
            if(pendingList != null && pendingList.size() > 0) {
                NetcashApp.getUserSession().applySignatureSelection(response.getPendingSignatures());

                NetcashApp.updateBadge();
            }
        }
    }

}
