/*
 * View contract for service transfers: it lists ServicePublic services, receives the option lists
 * for the transfer form, and can be told to reset that form.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.Document;
import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public interface ServiceTransferView extends BaseView {
    void showServices(ArrayList<ServicePublic> services);

    /**
     * Same parameter shape as the options call in BeneficiaryTransferView: four lists followed by
     * an int orderFrom.
     */
    void showTransferOptions(ArrayList<TransferAccount> fromList,
                             ArrayList<Document> documentList,
                             ArrayList<Exchange> exchangeList,
                             ArrayList<Beneficiary> beneficiaries,
                             int orderFrom);

    void resetForm();
}
