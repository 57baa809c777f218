/*
 * Screen callbacks for frequent operations. A list arrives as an ArrayList of OperationFrequent,
 * and showOperationsEmpty is its own callback; a single entry can be shown by its general type or
 * by one of four specific kinds: owner, service, interbank or external. Operation callbacks pair a
 * transfer account response with an int transaction value, and the detail variant adds document
 * and exchange data.
 */
package app.signature;

import app.api.response.TransferAccountResponse;
import app.api.response.DocumentsAndExchangesResponse;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentExternal;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentInterbank;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentOwner;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentService;
import pe.jaldevo.netcash.domain.payments.Institution;

public interface FrequentOperationView extends BaseView {
    void showOperationsEmpty();

    void showFrequentOperations(ArrayList<OperationFrequent> operationFrequents);
    void showFrequentOwner(OperationFrequentOwner frequentOwner);
    void showFrequentService(OperationFrequentService frequentService);
    void showFrequentInterbank(OperationFrequentInterbank frequentInterbank);
    void showFrequentExternal(OperationFrequentExternal frequentExternal);

    /**
     * A final modifier on an interface parameter does not bind implementing methods, which may
     * declare it without final.
     */
    void showFrequentOperation(TransferAccountResponse operation, final int transactionValue);

    void showFrequentOperationDetail(TransferAccountResponse operation, DocumentsAndExchangesResponse data, final int transactionValue);

    void showFrequentSelected(OperationFrequent operationFrequent);

    void showFrequentDetail(OperationFrequent operationFrequent);
    void showFrequentInstitution(Institution institution);
}
