/*
 * Builds a new OperationFrequentOwner from a JSON object by copying four string fields and adding
 * a two-entry Params list of labelled values for display. The owner is published to the field only
 * after every read succeeds, so after any JSONException getFrequentOwner returns null.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.frequent.OperationFrequentOwner;
import pe.jaldevo.netcash.domain.payments.Params;

public class FrequentOwnerParser {
    public OperationFrequentOwner frequentOwner;

    public FrequentOwnerParser(JSONObject jsonObject) {
        OperationFrequentOwner ANOWner = new OperationFrequentOwner();
        try {
            ANOWner.setName(jsonObject.getString("cuentaAbono"));
            ANOWner.setBank(jsonObject.getString("monedaCuentaAbono"));
            ANOWner.setCurrency(jsonObject.getString("titularCuentaAbono"));
            ANOWner.setNumber(jsonObject.getString("numeroCuentaCargo"));
            // The display pairs reuse values already set on the owner: the first entry shows the
            // name and the second shows the currency field, each under a fixed label.
            ArrayList<Params> list = new ArrayList<>();
            Params param = new Params();
            param.setKey("N\u00fam. Cta. Abono");
            param.setValue(ANOWner.getName());
            list.add(param);
            param = new Params();
            param.setKey("Titular Cta. Abono");
            param.setValue(ANOWner.getCurrency());
            list.add(param);
            ANOWner.setParams(list);
            // Assigned last so that a failure halfway never exposes a partly filled owner.
            frequentOwner = ANOWner;
        } catch (JSONException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public OperationFrequentOwner getFrequentOwner() {
        return frequentOwner;
    }
}
