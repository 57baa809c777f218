package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.transfer.Beneficiary;

/**
 * "listaBeneficiarios"[]{cuenta, alias, titular, email, nroDocumento, divisa}, the same keys the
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
                beneficiary.setAccountNumber(item.optString("cuenta"));
                beneficiary.setAlias(item.optString("alias"));
                beneficiary.setHolderName(item.optString("titular"));
                beneficiary.setEmail(item.optString("email"));
                beneficiary.setDocumentNumber(item.optString("nroDocumento"));
                beneficiary.setCurrency(item.optString("divisa"));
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
