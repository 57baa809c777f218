/*
 * Screen callbacks for transfer receipts. Interbank and external transfers each have one
 * parser-based callback. Own transfers are split across exchange rate, disclaimer, detail and
 * simulation callbacks, each with its own parser type, and the interbank commission arrives
 * separately as a mapper.
 */
package app.signature;

import app.api.response.CommissionInterbankMapper;
import app.api.response.OwnTransferDetailParser;
import app.api.response.OwnTransferDisclaimerParser;
import app.api.response.ExternalTransferParser;
import app.api.response.InterbankTransferParser;
import app.api.response.OwnTransferParser;
import app.api.response.OwnTransferParser2;

public interface ReceiptView extends BaseView {

    void showInterbankTransfer(InterbankTransferParser interbankTransferParser);
    void showExternalTransfer(ExternalTransferParser externalTransferParser);

    /**
     * The exchange rate and the disclaimer are separate callbacks with separate parser types.
     */
    void showExchangeRate(OwnTransferParser ownTransferParser);
    void showOwnTransferDisclaimer(OwnTransferDisclaimerParser disclaimerParser);

    void showOwnTransferDetail(OwnTransferDetailParser detailParser);

    void showCommission(CommissionInterbankMapper commissionMapper);

    void showOwnTransferSimulation(OwnTransferParser2 ownTransferParser2);


}
