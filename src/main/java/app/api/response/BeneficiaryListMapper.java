package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.Beneficiary;

/**
 * "listaBeneficiarios"[]{cuenta, alias, titular, email, tipoDocumento, nroDocumento, divisa}, the same keys the
 * maintenance request sends.
 */
public class BeneficiaryListMapper {
    public ArrayList<Beneficiary> beneficiaries = new ArrayList<>();

    public BeneficiaryListMapper(JSONObject jsonObject) {
        try {
            JSONArray list = jsonObject.optJSONArray("listaBeneficiarios");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Beneficiary beneficiary = new Beneficiary();
                // the slots the beneficiary screens and BeneficiaryRemote use: holderName the account,
                // accountNumber the alias, phone the holder, bankName/address the document, documentNumber the currency
                beneficiary.setHolderName(item.optString("cuenta"));
                beneficiary.setAccountNumber(item.optString("alias"));
                beneficiary.setPhone(item.optString("titular"));
                beneficiary.setEmail(item.optString("email"));
                beneficiary.setBankName(item.optString("tipoDocumento"));
                beneficiary.setAddress(item.optString("nroDocumento"));
                beneficiary.setDocumentNumber(item.optString("divisa"));
                beneficiaries.add(beneficiary);
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    public ArrayList<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }
}
