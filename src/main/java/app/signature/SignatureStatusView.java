/*
 * Screen callbacks showing a signature status from an API response, or a batch of domain Signature
 * objects.
 */
package app.signature;

import app.api.response.SignatureListResponse;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.signature.Signature;

public interface SignatureStatusView extends BaseView {
    void showSignatureStatus(SignatureListResponse signatureResponse);

    void showSignatureBatch(ArrayList<Signature> signatures);
}
