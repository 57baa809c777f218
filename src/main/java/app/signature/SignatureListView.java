/*
 * One callback delivers signatures already split into pending, signed and rejected lists.
 */
package app.signature;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.signature.Signature;

public interface SignatureListView extends BaseView {
    void showSignatures(ArrayList<Signature> pending, ArrayList<Signature> signed, ArrayList<Signature> rejected);
}
