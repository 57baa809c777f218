/*
 * View contract for transfers to a beneficiary: it receives the beneficiary list, one beneficiary
 * account and the option lists for the transfer form, and it can be told to reset that form.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.account.BeneficiaryAccount;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.Document;
import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public interface BeneficiaryTransferView extends BaseView {

    void showBeneficiaryList(ArrayList<Beneficiary> beneficiaries);

    void showBeneficiaryAccountDetail(BeneficiaryAccount account);

    /**
     * Four lists arrive in one call, with orderFrom passed as a plain int beside them.
     */
    void showBeneficiaryTransferOptions(ArrayList<TransferAccount> fromAccountList, ArrayList<Document> documentList, ArrayList<Exchange> exchangeList, ArrayList<Beneficiary> beneficiaries, int orderFrom);

    void resetForm();
}
