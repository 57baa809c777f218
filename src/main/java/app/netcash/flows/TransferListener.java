package app.netcash.flows;

import app.signature.LocationListView;

import pe.jaldevo.netcash.domain.mail.DataMail;
import pe.jaldevo.netcash.domain.transfer.Transfer;

/**
 * Transfer actions; results go to the LocationListView passed in.
 */
public interface TransferListener {
    void loadBeneficiaries(LocationListView view, Transfer transfer);
    void sendTransferMail(LocationListView view, DataMail mail);
}
