/*
 * Shows a signature request; SignatureEmptyView and SlodView build on this contract.
 */
package app.signature;

import app.api.response.SignatureListResponse;

public interface SignatureConfirmView extends BaseView {
    void showSignatureRequest(SignatureListResponse signatures);
}
