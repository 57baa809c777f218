/*
 * Declares one operation that signs a list of signatures with token and operation codes and
 * reports to a SignatureListView.
 */
package app.netcash.flows;

import java.util.ArrayList;

import app.signature.SignatureListView;

import pe.jaldevo.netcash.domain.signature.Signature;

public interface SignatureListener {
    void signPayments(SignatureListView view, ArrayList<Signature> signatures, String tokenCode, String operationCode, String idToken);
}
