/*
 * Declares confirmation by token code, key and id for a TransferResultView, or by code and key.
 */
package app.netcash.flows;

import app.signature.InfoView;
import app.signature.TransferResultView;

public interface TransferActions {

    void confirmWithToken(TransferResultView view, String tokenCode, String tokenKey, String tokenId);

    void confirmWithCode(InfoView view, String transactionCode, String transactionKey);
}
