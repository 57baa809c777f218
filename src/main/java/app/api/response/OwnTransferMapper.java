package app.api.response;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

/**
 * Result of the V2 own transfer: the same keys as {@link OwnTransferResponse}.
 */
public class OwnTransferMapper extends OwnTransferResponse {

    public OwnTransferMapper(OwnTransfer transfer, JSONObject jsonObject) {
        super(transfer, jsonObject);
    }

    public OwnTransfer getOwnTransfer() {
        return transfer;
    }
}
