/*
 * Declares own-account, interbank and external transfer operations. Each reports to a
 * LoanQuoteView and takes a transfer object plus three token strings. The own-account update takes
 * its tokens as code, key and id.
 */
package app.netcash.flows;

import app.signature.LoanQuoteView;

import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

public interface TransferCallback {

    void onOwnTransfer(LoanQuoteView view, OwnTransfer ownTransfer, String eaiToken, String userToken, String remake);

    void onOwnTransferUpdated(LoanQuoteView view, OwnTransfer ownTransfer, String tokenCode, String tokenKey, String tokenId);

    void onInterbankTransfer(LoanQuoteView view, InterbankTransfer interbankTransfer, String eaiToken, String userToken, String remake);

    void onExternalTransfer(LoanQuoteView view, ExternalTransfer externalTransfer, String eaiToken, String userToken, String remake);

}
