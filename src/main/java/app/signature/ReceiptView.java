package app.signature;

import app.api.response.CommissionInterbankMapper;
import app.api.response.OwnTransferDetailParser;
import app.api.response.OwnTransferDisclaimerParser;
import app.api.response.ExternalTransferParser;
import app.api.response.InterbankTransferParser;
import app.api.response.OwnTransferParser;
import app.api.response.OwnTransferParser2;

/**
 * Seven callbacks, each with its own parser or mapper type; all must be implemented.
 */
public interface ReceiptView extends BaseView {

    void showReceiptSummary(InterbankTransferParser interbankTransferParser);
    void showReceiptDetail(ExternalTransferParser externalTransferParser);

    /**
     * Frequent action and disclaimer are separate callbacks with separate parser types.
     */
    void showFrequentAction(OwnTransferParser ownTransferParser);
    void showReceiptFilter(OwnTransferDisclaimerParser ownTransferParser);

    void showConfirmationDetail(OwnTransferDetailParser ownTransferParser);

    void showInstitutionChoice(CommissionInterbankMapper ownTransferParser);

    void showSlodRequest(OwnTransferParser2 ownTransferParser);


}
