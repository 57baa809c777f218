/*
 * Builds an OperationFrequentInterbank from a frequent interbank reply and attaches two display
 * rows. The rows are read back through getName and getCurrency after the setters run, so the
 * setters must stay first.
 */
package app.api.response;

import java.util.ArrayList;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.frequent.OperationFrequentInterbank;
import pe.jaldevo.netcash.domain.payments.Params;

/**
 * Frequent interbank transfer, stored the way the interbank form reads it: name = beneficiary
 * account, currency = beneficiary name, number = charge account, type/alias = document type and
 * number, bank = own-account flag.
 */
public class FrequentInterbankMapper {
    public OperationFrequentInterbank operationFrequentInterbank = new OperationFrequentInterbank();

    public FrequentInterbankMapper(JSONObject jsonObject) {
        operationFrequentInterbank.setName(jsonObject.optString("cuentaAbono"));
        operationFrequentInterbank.setCurrency(jsonObject.optString("nombreBeneficiario"));
        operationFrequentInterbank.setNumber(jsonObject.optString("cuentaCargo"));
        operationFrequentInterbank.setType(jsonObject.optString("tipoDocumentoBeneficiario"));
        operationFrequentInterbank.setAlias(jsonObject.optString("numeroDocumentoBeneficiario"));
        // The titular flag is kept as raw text, not turned into a boolean, and is empty when
        // absent.
        operationFrequentInterbank.setBank(jsonObject.optString("esTitular"));
        ArrayList<Params> list = new ArrayList<>();
        Params param = new Params();
        param.setKey("N\u00fam. Cta. Abono");
        param.setValue(operationFrequentInterbank.getName());
        list.add(param);
        // A new Params for each row; reusing the first object would leave two references to one
        // row.
        param = new Params();
        param.setKey("Beneficiario");
        param.setValue(operationFrequentInterbank.getCurrency());
        list.add(param);
        operationFrequentInterbank.setParams(list);
    }

    public OperationFrequentInterbank getOperationFrequentInterbank() {
        return operationFrequentInterbank;
    }
}
