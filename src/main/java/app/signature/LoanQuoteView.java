package app.signature;

import app.api.response.OwnTransferResponse;
import app.api.response.InterbankTransferResponse;
import app.api.response.ExternalTransferResponse;
import app.api.response.OwnTransferMapper;

/**
 * Each transfer result callback gets a different transfer response type; implementers handle all
 * four plus the dialog.
 */
public interface LoanQuoteView extends BaseView {

    void showInterbankTransferResult(InterbankTransferResponse transferResponse);
    void showExchangeTransferResult(OwnTransferResponse transferResponse);
    void showDialog(String title, String message);

    void showExternalTransferResult(ExternalTransferResponse transferResponse);

    void showOwnTransferResult(OwnTransferMapper ownTransferMapper);
}
