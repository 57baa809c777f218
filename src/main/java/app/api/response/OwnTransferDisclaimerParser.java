/*
 * Copies the disclaimer text of a non-empty data object into the caller-supplied OwnTransfer and
 * marks it scheduled. The flag is set only after the text is read, so a missing disclaimer key
 * leaves both unchanged and is only logged.
 */
package app.api.response;

import android.util.Log;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

public class OwnTransferDisclaimerParser {
    public OwnTransfer ownTransfer;

    public OwnTransferDisclaimerParser(OwnTransfer ownTransfer, JSONObject dataJsonObject) {
        this.ownTransfer = ownTransfer;
        if(dataJsonObject != null && dataJsonObject.length() > 0) {
            try {
                this.ownTransfer.setBeneficiaryName(dataJsonObject.getString("disclaimer"));
                this.ownTransfer.setScheduled(true);
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }
    }

    public OwnTransfer getOwnTransfer() {
        return ownTransfer;
    }
}
