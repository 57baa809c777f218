/*
 * Declares calls that manage OperationFrequent entries for a FrequentOperationView, either loading
 * or refreshing the set or acting on one entry. showFrequentAccounts takes a
 * TransferAccountResponse, the type AccountRemote.loadOperationAccounts produces, together with a
 * transaction code.
 */
package app.netcash.flows;

import app.api.response.TransferAccountResponse;
import app.signature.FrequentOperationView;

import pe.jaldevo.netcash.domain.frequent.OperationFrequent;

public interface FrequentActions {

    void showFrequentAccounts(FrequentOperationView view, TransferAccountResponse accountResponse, int transactionCode);

    void editFrequent(FrequentOperationView view, OperationFrequent operation);

    void saveFrequent(FrequentOperationView view, OperationFrequent operation);

    void loadFrequents(FrequentOperationView view);

    void removeFrequent(FrequentOperationView view, OperationFrequent operation);

    void selectFrequent(FrequentOperationView view, OperationFrequent operation);

    void refreshFrequents(FrequentOperationView view, int transactionCode);
}
