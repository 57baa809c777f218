/*
 * Declares the operations of a signature flow: loading pending signatures, a list or one detail,
 * then confirming, rejecting, signing with a token and completing a batch. loadSignatures reports
 * to a BaseView and loadPendingSignatures to a SignatureStatusView, while the rest report to a
 * LoanSignatureView.
 */
package app.netcash.flows;

import java.util.ArrayList;

import app.signature.BaseView;
import app.signature.LoanSignatureView;
import app.signature.SignatureStatusView;

import pe.jaldevo.netcash.domain.signature.Signature;

public interface SignatureCallback {
    void completeSignatures(LoanSignatureView view, ArrayList<Signature> signatures, String tokenCode);
    void confirmSignature(LoanSignatureView view, Signature signature, String tokenCode);
    void loadSignatureDetail(LoanSignatureView view, int identifier);
    void loadSignatures(BaseView view, ArrayList<Signature> signatures);
    void rejectSignature(LoanSignatureView view, Signature signature);
    void loadPendingSignatures(SignatureStatusView view);
    void signWithToken(LoanSignatureView view, Signature signature, String tokenCode);
}
