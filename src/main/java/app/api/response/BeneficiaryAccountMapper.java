/*
 * Copies four fields of a beneficiary account reply into a new BeneficiaryAccount; optString
 * without a fallback turns an absent key into an empty string, so no field is left null.
 */
package app.api.response;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.account.BeneficiaryAccount;

/**
 * Account data of a beneficiary: cuenta, divisa, nroDocumento, titular.
 */
public class BeneficiaryAccountMapper {
    public BeneficiaryAccount beneficiaryAccount = new BeneficiaryAccount();

    public BeneficiaryAccountMapper(JSONObject jsonObject) {
        beneficiaryAccount.accountNumber = jsonObject.optString("cuenta");
        beneficiaryAccount.currency = jsonObject.optString("divisa");
        beneficiaryAccount.documentNumber = jsonObject.optString("nroDocumento");
        beneficiaryAccount.holderName = jsonObject.optString("titular");
    }

    public BeneficiaryAccount getBeneficiaryAccount() {
        return beneficiaryAccount;
    }
}
