/*
 * View contract for Signature lists in general, pending and history forms, plus a single signature
 * and requests to clear or hide the lists.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.signature.Signature;

public interface SignatureListView extends BaseView {
    void showSignatureList(ArrayList<Signature> pendingSignatures);

    void showPendingSignatureList(ArrayList<Signature> pendingSignatures);

    void showSignatureHistory(ArrayList<Signature> allSignatures);

    void showSignature(Signature signature);

    void clearSignatureList();

    void hideSignatures();
}
