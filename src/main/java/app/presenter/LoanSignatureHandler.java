/*
 * Presenter for loan signatures. User actions show progress and call the router, and the router
 * answers through the callback methods. Those methods either hide progress and update the list or
 * detail on the screen, or, for certain product codes, start another router call. In
 * showSignatureList that chained call leaves progress shown until a later answer arrives.
 */
package app.presenter;

import app.base.BasePresenter;
import app.api.response.SignatureListResponse;
import app.api.response.SignatureResponseParser;
import app.netcash.flows.SignatureCallback;
import app.presenter2.BaseView;
import app.presenter2.SignatureListView;
import app.signature.LoanSignatureView;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.domain.signature.Signature;

public class LoanSignatureHandler extends BasePresenter implements LoanSignatureView {

    public SignatureListView screen;

    public SignatureCallback router;

    public LoanSignatureHandler(SignatureListView screen, SignatureCallback router) {
        this.screen = screen;
        this.router = router;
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

    public void goToSignatureDetail(Signature signature) {
        screen.showProgress();
        router.rejectSignature(this, signature);
    }

    public void goToSignatureGroup(ArrayList<Signature> signatures) {
        screen.showProgress();
        router.loadSignatures(this, signatures);
    }

    /**
     * Both steps call loadSignatureDetail and differ only in the number passed: 1004 here and 1003
     * in goToPasswordStep.
     */
    public void goToTokenStep() {
        screen.showProgress();
        router.loadSignatureDetail(this, 1004);
    }

    public void goToPasswordStep() {
        screen.showProgress();
        router.loadSignatureDetail(this, 1003);
    }

    @Override
    public void showSignature(Signature signature) {
        screen.hideProgress();
        screen.showSignature(signature);
    }

    @Override
    public void showSignatureRequestDetail(SignatureListResponse signatureListResponse) {
        // Here progress is hidden last, after the list is shown and made the visible one.
        screen.showSignatureList(signatureListResponse.getSignatures());
        screen.clearSignatureList();
        screen.hideProgress();
    }

    /**
     * Fills the loan from the signature before attaching it. Detail entries at index 1 and 2 give
     * the end date and term, so details must hold at least three entries. The loan's own fees are
     * copied into its extra fees.
     */
    @Override
    public void showLoanSignature(Signature signature, Loan loan) {
        screen.hideProgress();
        loan.setEndDate(signature.getDetails().get(1).getValue());
        loan.setBranch(signature.getTerms());
        loan.setTerm(signature.getDetails().get(2).getValue());
        loan.setMonthlyPayment(signature.getRequestNumber());
        loan.setBalance(signature.getSignerName());
        loan.setExtraFees(loan.getFees());
        signature.setLoan(loan);
        screen.showSignature(signature);
    }

    @Override
    public void showPendingSignatures(ArrayList<Signature> signatures) {
        screen.hideProgress();
        screen.showPendingSignatureList(signatures);
    }

    /**
     * Routes by product code, compared ignoring case. "KW6D" is confirmed with "P", and "KW3F"
     * with device id "N" is signed with a token using "D". Any other signature is shown. Only that
     * last branch hides progress, so the first two keep it shown while the router works.
     */
    @Override
    public void showSignatureList(SignatureResponseParser signatureListResponse) {
        Signature signature = signatureListResponse.getSignature();

        if (signature.getProductCode().equalsIgnoreCase("KW6D")) {
            router.confirmSignature(this, signatureListResponse.getSignature(), "P");
        } else if (signature.getProductCode().equalsIgnoreCase("KW3F") && signature.getDeviceId().equalsIgnoreCase("N")) {
            router.signWithToken(this, signature, "D");
        } else {
            screen.hideProgress();
            screen.showSignature(signature);
        }
    }

    @Override
    public void showSignatureDetail(SignatureListResponse signatureListResponse) {
        screen.hideProgress();
        screen.showSignatureHistory(signatureListResponse.getSignatures());
        screen.hideSignatures();
    }

    /**
     * A single signature is checked first: with no details its email is shown as an error.
     * Otherwise the product-code rules of showSignatureList apply, but with completeSignatures and
     * "F". Any other count, zero included, completes the whole list with "P" without hiding
     * progress.
     */
    @Override
    public void showRejectedSignatures(ArrayList<Signature> signatures) {
        if (signatures.size() == 1) {
            screen.hideProgress();
            Signature signature = signatures.get(0);

            if (signature.getDetails().size() == 0) {
                screen.showError(signature.getEmail());
            } else if (signature.getProductCode().equalsIgnoreCase("KW6D")) {
                router.completeSignatures(this, signatures, "P");
            } else if (signature.getProductCode().equalsIgnoreCase("KW3F") && signature.getDeviceId().equalsIgnoreCase("N")) {
                router.signWithToken(this, signature, "F");
            } else {
                screen.showPendingSignatureList(signatures);
            }
        } else {
            router.completeSignatures(this, signatures, "P");
        }
    }

    /**
     * For one signature, a missing loan shows its email as an error; otherwise, and for any other
     * count, the list is shown as pending.
     */
    @Override
    public void showSignedList(ArrayList<Signature> signatures) {
        screen.hideProgress();

        if (signatures.size() == 1) {
            Signature signature = signatures.get(0);

            if (signature.getLoan() == null) {
                screen.showError(signature.getEmail());
            } else {
                screen.showPendingSignatureList(signatures);
            }
        } else {
            screen.showPendingSignatureList(signatures);
        }
    }

}
