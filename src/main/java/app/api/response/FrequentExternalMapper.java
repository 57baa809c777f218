/*
 * Builds an OperationFrequentExternal from a frequent third-party transfer reply, then adds two
 * labelled display rows. The rows are built after the setters and read back through the getters.
 * They must therefore stay below the assignments to show the parsed account and holder.
 */
package app.api.response;

import java.util.ArrayList;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.frequent.OperationFrequentExternal;
import pe.jaldevo.netcash.domain.payments.Params;

/**
 * Frequent third-party transfer: cuentaAbono, titularCuentaAbono, bancoAbono, monedaCuentaAbono,
 * with the two display rows of {@link FrequentOwnerParser}.
 */
public class FrequentExternalMapper {
    public OperationFrequentExternal operationFrequentExternal = new OperationFrequentExternal();

    public FrequentExternalMapper(JSONObject jsonObject) {
        operationFrequentExternal.setExternalAccount(jsonObject.optString("cuentaAbono"));
        operationFrequentExternal.setExternalName(jsonObject.optString("titularCuentaAbono"));
        operationFrequentExternal.setExternalBank(jsonObject.optString("bancoAbono"));
        operationFrequentExternal.setExternalCurrency(jsonObject.optString("monedaCuentaAbono"));
        // The charge account goes straight into a public field and has no display row.
        operationFrequentExternal.transmitterAccount = jsonObject.optString("numeroCuentaCargo");
        ArrayList<Params> list = new ArrayList<>();
        Params param = new Params();
        param.setKey("N\u00fam. Cta. Abono");
        param.setValue(operationFrequentExternal.getExternalAccount());
        list.add(param);
        // A new Params for each row, since the list holds references and reusing one object would
        // make both rows the same.
        param = new Params();
        param.setKey("Titular Cta. Abono");
        param.setValue(operationFrequentExternal.getExternalName());
        list.add(param);
        operationFrequentExternal.setExternalParams(list);
    }

    public OperationFrequentExternal getOperationFrequentExternal() {
        return operationFrequentExternal;
    }
}
