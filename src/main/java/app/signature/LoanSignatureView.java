/*
 * Screen callbacks for signatures. A single signature can come alone or with its Loan. Pending,
 * signed and rejected signatures each have a list callback over domain Signature objects, while
 * the full list, a request detail and a signature detail arrive as API response types.
 */
package app.signature;

import app.api.response.SignatureListResponse;
import app.api.response.SignatureResponseParser;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.domain.signature.Signature;

public interface LoanSignatureView extends BaseView {

    void showSignature(Signature signature);
    void showLoanSignature(Signature signature, Loan loan);

    void showPendingSignatures(ArrayList<Signature> signatures);

    void showSignatureList(SignatureResponseParser signatureResponse);

    void showSignedList(ArrayList<Signature> signatures);

    void showRejectedSignatures(ArrayList<Signature> signatures);

    void showSignatureRequestDetail(SignatureListResponse signatureResponse);
    void showSignatureDetail(SignatureListResponse signatureListResponse);
}
