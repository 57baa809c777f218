package app.signature;

import app.api.response.OwnTransferResponse;
import app.api.response.InterbankTransferResponse;
import app.api.response.ExternalTransferResponse;
import app.api.response.OwnTransferMapper;

/**
 * Each loan callback gets a different transfer response type; implementers handle all four plus
 * the dialog.
 */
public interface LoanQuoteView extends BaseView {

    void showLoanQuote(InterbankTransferResponse transferResponse);
    void showLoanDocument(OwnTransferResponse transferResponse);
    void showDialog(String title, String message);

    void showLoanSimulation(ExternalTransferResponse transferResponse);

    void showLoanSchedule(OwnTransferMapper transferAccountResponse);
}
