/*
 * Receives signature lists, either all of them or only the pending ones, and can be told to clear
 * them.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.signature.Signature;

public interface SignatureView extends BaseView {
    void showSignatures(ArrayList<Signature> signatures);

    void showPendingSignatures(ArrayList<Signature> signatures);

    void clearSignatures();
}
