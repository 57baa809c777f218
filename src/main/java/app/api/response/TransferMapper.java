package app.api.response;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.Transfer;

/**
 * Transfer saved for signature: numeroOperacion, fechaOperacion, horaOperacion, porcentajeFirma and
 * resultadoOperacion go into the caller's Transfer; absent keys leave its values. The beneficiary
 * (titularCuentaAbono, or nombreBeneficiario of an interbank transfer) is its destination.
 */
public class TransferMapper {
    public Transfer transfer;

    public TransferMapper(Transfer transfer, JSONObject jsonObject) {
        this.transfer = transfer;
        if (jsonObject.has("numeroOperacion"))
            transfer.setOperationNumber(jsonObject.optString("numeroOperacion"));
        if (jsonObject.has("fechaOperacion"))
            transfer.setOperationDate(jsonObject.optString("fechaOperacion"));
        if (jsonObject.has("horaOperacion"))
            transfer.setOperationTime(jsonObject.optString("horaOperacion"));
        if (jsonObject.has("porcentajeFirma"))
            transfer.setPercentage(jsonObject.optString("porcentajeFirma"));
        if (jsonObject.has("resultadoOperacion"))
            transfer.setStatus(jsonObject.optString("resultadoOperacion"));
        transfer.setDestination(jsonObject.optString("titularCuentaAbono", jsonObject.optString("nombreBeneficiario")));
    }

    public Transfer getTransfer() {
        return transfer;
    }
}
